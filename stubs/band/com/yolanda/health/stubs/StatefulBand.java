package com.yolanda.health.stubs;

/*
 * Stand-in for the band's firmware on top of BandStandIn: it keeps its own state (clock, user,
 * settings, bind, phone id, activity counters, exercise) set from the commands the app writes on
 * af6, and answers each command from that state in the layout IdoReceiveManager decodes (the
 * command's two header bytes, then the fields; a frame of only the header acknowledges a
 * setting). Band-started events are methods a run calls. Health sync on af1 (answered on af2)
 * answers from the records it was given (BandRecords). A firmware image is taken over ff01 after
 * the erase command (16 00 on af6): a section start (14 13 address size check), the section's
 * bytes, and a read of ff01 gives the ack with the sum of the bytes received; the finish (15 04
 * size check) is acked with 0 when length and sum of the whole image match, and installs it.
 */

import android.content.Context;

import com.dravanex.wrist.constant.WristInfoConst;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StatefulBand extends BandStandIn {

    private static final UUID NORMAL_WRITE = UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_WRITE);
    private static final UUID NORMAL_NOTIFY = UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_NORMAL_NOTIFY);
    private static final UUID HEALTH_WRITE = UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_WRITE);
    private static final UUID HEALTH_NOTIFY = UUID.fromString(WristInfoConst.UUID_CHARACTERISTIC_HEALTH_NOTIFY);
    private static final UUID OTA = UUID.fromString(WristInfoConst.UUID_WRIST_CHARACTERISTIC_OTA_NEW);

    // What 02 01 reports: ble version, firmware version, battery %, company code, band type
    public final int bleVersion = 3, firmwareVersion = 118, battery = 86, companyCode = 1, bandType = 1;

    private final byte[] mac;
    /** Last payload of each setting, keyed by its header (h0 << 8 | h1). */
    private final Map<Integer, byte[]> settings = new HashMap<>();
    private long clock;
    private boolean bindPending, bound;
    private String pendingUser = "", boundUser = "", boundPhone = "";
    private int steps, activeMinutes, heartRate;
    private int exerciseStatus;
    private final ByteArrayOutputStream frames = new ByteArrayOutputStream();
    private byte[] firstFrame;
    private String caller, message;
    /** The health records the band holds. */
    public final BandRecords records = new BandRecords();
    // firmware: the image written so far, the section being received, the last ack, the installed image
    private byte[] image = new byte[0], otaAck = new byte[0], firmware;
    private int sectionAt, sectionSize, sectionLeft, sectionSum;

    public StatefulBand(String mac, Context context) {
        super(mac, context);
        this.mac = new byte[6];
        String[] parts = mac.split(":");
        for (int i = 0; i < 6; i++) {
            this.mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
    }

    @Override
    protected void onWrite(UUID characteristic, byte[] v) {
        if (HEALTH_WRITE.equals(characteristic)) {
            health(v);
            return;
        }
        if (OTA.equals(characteristic)) {
            firmware(v);
            return;
        }
        if (!NORMAL_WRITE.equals(characteristic) || v.length < 2) {
            return;
        }
        int h0 = v[0] & 0xFF, h1 = v[1] & 0xFF;
        switch (h0) {
            case 0x02:
                if (h1 == 0x01) {
                    answer(v, bleVersion, firmwareVersion, battery, companyCode, bandType);
                } else if (h1 == 0x04) {
                    answer(v, mac);
                } else if (h1 == 0xA0) {
                    answer(v, le(steps, 4), le(calories(), 4), le(distance(), 4), le(activeMinutes, 4), heartRate, 0);
                }
                return;
            case 0x03:
                if (h1 == 0x01) {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set((v[2] & 0xFF) | (v[3] & 0xFF) << 8, v[4] - 1, v[5], v[6], v[7], v[8]);
                    clock = c.getTimeInMillis();
                }
                store(v);
                answer(v);
                return;
            case 0x04:
                String user = new String(v, 2, v.length - 2, StandardCharsets.UTF_8).replace("\0", "");
                if (h1 == 0x01 || h1 == 0x03) {
                    bindPending = true;
                    pendingUser = h1 == 0x03 ? user : "";
                    answer(v, 102);
                } else if (h1 == 0x02) {
                    boolean ok = bound && (user.isEmpty() || boundUser.isEmpty() || boundUser.equals(user));
                    bound &= !ok;
                    answer(v, ok ? 1 : 0);
                } else if (h1 == 0x04) {
                    boolean ok = bound || bindPending;
                    bound = bindPending = false;
                    answer(v, ok ? 1 : 0);
                }
                return;
            case 0x05:
                // call (05 01: phone, then name) and message (05 03: content, then title) come in
                // frames: total, index, lengths in the first frame, then the data
                if (v[3] == 1) {
                    firstFrame = v.clone();
                    frames.reset();
                }
                int from = v[3] != 1 ? 4 : h1 == 0x01 ? 6 : 8;
                frames.write(v, from, v.length - from);
                if (v[3] == v[2]) {
                    byte[] all = frames.toByteArray();
                    if (h1 == 0x01) {
                        caller = new String(all, 0, firstFrame[4] & 0xFF, StandardCharsets.UTF_8);
                    } else {
                        message = new String(all, 0, firstFrame[7] & 0xFF, StandardCharsets.UTF_8);
                    }
                }
                answer(v);
                return;
            case 0x06:
                if (h1 == 0x03) {
                    caller = null;
                } else {
                    store(v);
                    answer(v);
                }
                return;
            case 0x07:
                if ((h1 & 0x0F) == 0x07) {
                    // the phone's exercise data; the band puts in the heart rate it measures
                    byte[] data = v.clone();
                    data[16] = (byte) heartRate;
                    notify(NORMAL_NOTIFY, data);
                } else {
                    // 1..4: set by the app; 5, 6, 8: the app confirms (v[2] == 0) a change made on the band
                    if ((h1 & 0x0F) <= 4 || v[2] == 0) {
                        exerciseStatus = h1;
                    }
                    if ((h1 & 0x0F) <= 4) {
                        answer(v);
                    }
                }
                return;
            case 0x09:
                if (h1 == 0x01) {
                    byte[] last = boundPhone.getBytes(StandardCharsets.UTF_8);
                    boundPhone = new String(v, 2, v.length - 2, StandardCharsets.UTF_8);
                    answer(v, last.length, last);
                } else if (h1 == 0x02) {
                    reset(Arrays.copyOfRange(v, 2, v.length));
                    answer(v);
                }
                return;
            case 0x16:
                // erase before a firmware update
                image = new byte[0];
                sectionLeft = 0;
                answer(v, 0);
                return;
            case 0xF0:
                answer(v);
                return;
            default:
        }
    }

    @Override
    protected byte[] onRead(UUID characteristic, byte[] value) {
        return OTA.equals(characteristic) ? otaAck : value;
    }

    /** 08 01 starts and 08 02 ends a sync (echoed); 08 k 01 queries a kind, 08 k 02 ends it (header acked). */
    private void health(byte[] v) {
        if (v[1] == 0x01 || v[1] == 0x02) {
            notify(HEALTH_NOTIFY, v);
        } else if (v[2] == 0x01) {
            for (byte[] frame : records.answer(v[1] & 0xFF)) {
                notify(HEALTH_NOTIFY, frame);
            }
        } else {
            notify(HEALTH_NOTIFY, new byte[]{v[0], v[1]});
        }
    }

    private void firmware(byte[] v) {
        if (sectionLeft > 0) {
            int n = Math.min(sectionLeft, v.length);
            System.arraycopy(v, 0, image, sectionAt, n);
            sectionSum += sum(v, n);
            sectionAt += n;
            sectionLeft -= n;
            if (sectionLeft == 0) {
                otaAck = new byte[]{0x14, 0x13, 0, 0, (byte) sectionSize, (byte) (sectionSize >> 8), (byte) sectionSum, (byte) (sectionSum >> 8)};
            }
        } else if (v[0] == 0x14 && v[1] == 0x13) {
            sectionAt = (v[2] & 0xFF) | (v[3] & 0xFF) << 8 | (v[4] & 0xFF) << 16;
            sectionSize = sectionLeft = (v[6] & 0xFF) | (v[7] & 0xFF) << 8;
            sectionSum = 0;
            image = Arrays.copyOf(image, Math.max(image.length, sectionAt + sectionLeft));
        } else if (v[0] == 0x15 && v[1] == 0x04) {
            boolean ok = image.length == ((v[2] & 0xFF) | (v[3] & 0xFF) << 8 | (v[4] & 0xFF) << 16)
                    && (sum(image, image.length) & 0xFFFF) == ((v[6] & 0xFF) | (v[7] & 0xFF) << 8);
            firmware = ok ? image.clone() : firmware;
            otaAck = new byte[]{0x15, 0x04, (byte) (ok ? 0 : 1)};
        }
    }

    // ---- band-started events ----

    /** The user confirms the pending bind on the band. */
    public void confirmBindOnBand() {
        if (bindPending) {
            bindPending = false;
            bound = true;
            boundUser = pendingUser;
            notify(NORMAL_NOTIFY, new byte[]{0x04, (byte) (boundUser.isEmpty() ? 0x01 : 0x03), 100});
        }
    }

    /** The user refuses the pending bind on the band. */
    public void refuseBindOnBand() {
        if (bindPending) {
            bindPending = false;
            notify(NORMAL_NOTIFY, new byte[]{0x04, (byte) (pendingUser.isEmpty() ? 0x01 : 0x03), 101});
        }
    }

    /** The camera key; heard only in camera mode (06 02 00). */
    public void pressCameraButton() {
        if (isSet(0x0602, 0x00)) {
            notify(NORMAL_NOTIFY, new byte[]{0x06, 0x02, 0x01});
        }
    }

    /** Find phone starts / stops; only when the phone allowed it (03 26 aa). */
    public void startFindPhone() {
        if (isSet(0x0326, 0xAA)) {
            notify(NORMAL_NOTIFY, new byte[]{0x03, 38, (byte) 0xAA});
        }
    }

    public void stopFindPhone() {
        if (isSet(0x0326, 0xAA)) {
            notify(NORMAL_NOTIFY, new byte[]{0x03, 38, 0x55});
        }
    }

    /** The user hangs up the call the band is showing. */
    public void hangUpCall() {
        if (caller != null) {
            caller = null;
            notify(NORMAL_NOTIFY, new byte[]{0x06, 0x03, 0x02});
        }
    }

    /** The user starts (x5), pauses (x6) or ends (x8) an exercise on the band; x = the exercise type. */
    public void changeExercise(int sportStatus) {
        notify(NORMAL_NOTIFY, new byte[]{0x07, (byte) sportStatus, (byte) (sportStatus & 0xF0 | 0x07)});
    }

    /** The wearer walks: steps, active minutes and the heart rate measured now. */
    public void walk(int steps, int minutes, int heartRate) {
        this.steps += steps;
        this.activeMinutes += minutes;
        this.heartRate = heartRate;
    }

    // ---- state ----

    public long clock() {
        return clock;
    }

    /** Stride from the user's height (cm, 03 10 byte 2): 0.415 x height. */
    public int distance() {
        byte[] user = settings.get(0x0310);
        return user == null ? 0 : (int) (steps * (user[0] & 0xFF) * 0.415 / 100);
    }

    /** kcal = weight (kg, 03 10 bytes 3..4 in tenths) x km. */
    public int calories() {
        byte[] user = settings.get(0x0310);
        return user == null ? 0 : ((user[1] & 0xFF) | (user[2] & 0xFF) << 8) * distance() / 10000;
    }

    public int goal() {
        byte[] goal = settings.get(0x0303);
        return goal == null ? 0 : (goal[1] & 0xFF) | (goal[2] & 0xFF) << 8 | (goal[3] & 0xFF) << 16 | (goal[4] & 0xFF) << 24;
    }

    /** The payload of a setting, null when never set or reset. */
    public byte[] setting(int h0, int h1) {
        return settings.get(h0 << 8 | h1);
    }

    public boolean isBound() {
        return bound;
    }

    public int exerciseStatus() {
        return exerciseStatus;
    }

    public String caller() {
        return caller;
    }

    public String message() {
        return message;
    }

    /** The firmware image installed by the last update, null before. */
    public byte[] firmware() {
        return firmware;
    }

    // ---- helpers ----

    private boolean isSet(int key, int value) {
        byte[] s = settings.get(key);
        return s != null && (s[0] & 0xFF) == value;
    }

    private void store(byte[] v) {
        settings.put((v[0] & 0xFF) << 8 | (v[1] & 0xFF), Arrays.copyOfRange(v, 2, v.length));
    }

    /** Clear flags (aa = clear) in WristClearData order: alarm, goal, unit, sit, lost, hand, heart, -, -, bind, -. */
    private void reset(byte[] flags) {
        int[] keys = {0x0302, 0x0303, 0x0311, 0x0320, 0x0321, 0x0328, 0x0325, 0, 0, 0, 0};
        for (int i = 0; i < keys.length && i < flags.length; i++) {
            if (flags[i] == (byte) 0xAA) {
                settings.remove(keys[i]);
            }
        }
        if (flags.length > 9 && flags[9] == (byte) 0xAA) {
            bound = bindPending = false;
        }
    }

    private static int sum(byte[] b, int n) {
        int sum = 0;
        for (int i = 0; i < n; i++) {
            sum += b[i] & 0xFF;
        }
        return sum;
    }

    private static byte[] le(int value, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    /** Notifies the command's two header bytes followed by the fields (ints as one byte, arrays as they are). */
    private void answer(byte[] cmd, Object... fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(cmd[0]);
        out.write(cmd[1]);
        for (Object f : fields) {
            if (f instanceof byte[]) {
                out.write((byte[]) f, 0, ((byte[]) f).length);
            } else {
                out.write((Integer) f);
            }
        }
        notify(NORMAL_NOTIFY, out.toByteArray());
    }
}
