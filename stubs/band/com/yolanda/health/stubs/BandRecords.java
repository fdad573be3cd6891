/*
 * Records live per kind in a TreeMap keyed by key()'s yyyymmdd number; each value is a list whose
 * first entry holds the head numbers and the rest the items. answer() maps a history code back to
 * its kind: 05 to sport, 06 to sleep, 08 to heart, and any code ending in A to the kind one below.
 * It takes today's entry when the code is the kind itself and every earlier day, in date order,
 * otherwise. Each frame is built through frame(), which writes 08, k and the frame index before
 * the fields.
 */
package com.yolanda.health.stubs;

/*
 * Stand-in for the health records a band stores (not the band's firmware): the records a run gives
 * it, by kind and day, and the frames answering a query 08 k 01 in the layout WristDecodeHelper
 * reads. Today's query (k = 03 sport, 04 sleep, 07 heart rate, 09 running, 19 walking, 29 fitness,
 * 39 ball, 49 swimming) answers today's records, the history query (05, 06, 08, 0a, 1a, 2a, 3a,
 * 4a) the days before today. Each day: a header (01) with the date, its data, and a short 02 frame
 * that ends the day; with no record, one day of year 0. Numbers are little-endian.
 */

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BandRecords {

    public static final int SPORT = 0x03, SLEEP = 0x04, HEART = 0x07, RUNNING = 0x09, WALKING = 0x19,
            FITNESS = 0x29, BALL = 0x39, SWIMMING = 0x49;

    /** kind -> day (yyyymmdd) -> {head numbers, items...} */
    private final Map<Integer, TreeMap<Integer, List<int[]>>> records = new TreeMap<>();

    /** The day's 15-minute slots, each {steps (< 4096), active minutes (<= 15), kcal (< 1024), metres (< 4096)}. */
    public void addSport(Calendar day, int[]... slots) {
        put(SPORT, day, new int[0], slots);
    }

    /** The night ending at `end`, as segments {mode (1 awake, 2 light, 3 deep, 4 active), minutes (< 256)}. */
    public void addSleep(Calendar end, int[]... segments) {
        put(SLEEP, end, new int[]{end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE)}, segments);
    }

    /** The day's resting rate, minutes in the fat / cardio / peak zones and readings {minute of the day, rate}. */
    public void addHeartRate(Calendar day, int rest, int fat, int cardio, int peak, int[]... readings) {
        put(HEART, day, new int[]{rest, fat, cardio, peak}, readings);
    }

    /**
     * The day's sessions of one exercise kind, each {start hour, start minute, end hour, end minute,
     * seconds, steps, metres, kcal, min rate, average rate, max rate, pace minutes, pace seconds}; fitness,
     * ball and swimming carry no steps, metres or pace.
     */
    public void addExercise(int kind, Calendar day, int[]... sessions) {
        put(kind, day, new int[0], sessions);
    }

    /** The frames answering query k. */
    public List<byte[]> answer(int k) {
        int kind = k == 0x05 ? SPORT : k == 0x06 ? SLEEP : k == 0x08 ? HEART : (k & 0x0F) == 0x0A ? k - 1 : k;
        int today = key(Calendar.getInstance());
        List<byte[]> frames = new ArrayList<>();
        TreeMap<Integer, List<int[]>> days = records.getOrDefault(kind, new TreeMap<>());
        for (Map.Entry<Integer, List<int[]>> e : (kind == k ? days.subMap(today, true, today, true) : days.headMap(today)).entrySet()) {
            int day = e.getKey();
            List<int[]> items = e.getValue().subList(1, e.getValue().size());
            int[] head = e.getValue().get(0);
            Object[] date = {0, day / 10000 & 0xFF, day / 10000 >> 8, day / 100 % 100, day % 100};
            if (kind == SPORT) {
                int[] sum = new int[4];
                for (int[] slot : items) {
                    for (int i = 0; i < 4; i++) {
                        sum[i] += slot[i];
                    }
                }
                frames.add(frame(k, 1, date, 0, 0, 15, 0, items.size()));
                frames.add(frame(k, 2, 0, le(sum[0], 4), le(sum[2], 4), le(sum[3], 4), le(sum[1], 4)));
                // 3 slots of 40 bits a frame: mode 2, steps 12, minutes 4, kcal 10, metres 12
                for (int i = 0; i < items.size(); i += 3) {
                    ByteArrayOutputStream groups = new ByteArrayOutputStream();
                    for (int[] s : items.subList(i, Math.min(i + 3, items.size()))) {
                        groups.writeBytes(le((long) s[0] << 2 | (long) s[1] << 14 | (long) s[2] << 18 | (long) s[3] << 28, 5));
                    }
                    frames.add(frame(k, 3 + i / 3, 0, groups.toByteArray()));
                }
            } else if (kind == SLEEP || kind == HEART) {
                // pairs {mode, minutes} / {minutes since the last reading, rate}, 8 pairs a frame
                ByteArrayOutputStream pairs = new ByteArrayOutputStream();
                int total = 0, minute = 0;
                for (int[] item : items) {
                    total += item[1];
                    for (; kind == HEART && item[0] - minute > 255; minute += 255) {
                        pairs.write(255);
                        pairs.write(0);
                    }
                    pairs.write(kind == HEART ? item[0] - minute : item[0]);
                    pairs.write(item[1]);
                    minute = item[0];
                }
                byte[] all = pairs.toByteArray();
                int last = 2 + (all.length + 15) / 16;
                if (kind == SLEEP) {
                    frames.add(frame(k, 1, date, head[0], head[1], le(total, 2), 0, last));
                } else {
                    frames.add(frame(k, 1, date, 0, 0, head[0], 0, 0, last));
                    frames.add(frame(k, 2, 0, head[1], head[2], head[3], 0, 0, 0));
                }
                for (int i = 0; i < all.length; i += 16) {
                    int n = Math.min(16, all.length - i);
                    byte[] part = new byte[n];
                    System.arraycopy(all, i, part, 0, n);
                    frames.add(frame(k, 3 + i / 16, n, part));
                }
            } else {
                frames.add(frame(k, 1, date, items.size()));
                int index = 3;
                for (int[] s : items) {
                    if (kind == RUNNING || kind == WALKING) {
                        // pace, start and end time, seconds and steps packed into bits
                        frames.add(frame(k, index++, s[11], s[12] << 2 | s[0] & 3, (s[0] >> 2) << 5 | s[1] & 0x1F,
                                (s[1] >> 5) << 7 | s[2] << 2 | s[3] & 3, (s[3] >> 2) << 4 | s[4] & 0x0F, s[4] >> 4 & 0xFF,
                                s[8], s[9], s[5] & 0xFF, s[5] >> 8 & 0xFF, (s[4] >> 12) << 4 | s[5] >> 16 & 0x0F,
                                le(s[6], 3), le(s[7], 2), s[10]));
                    } else {
                        frames.add(frame(k, index++, 0, s[0], s[1], s[2], s[3], le(s[4], 2), s[10], le(s[7], 3), s[8], s[9]));
                    }
                }
            }
            frames.add(frame(k, 2, 0));
        }
        if (frames.isEmpty()) {
            frames.add(frame(k, 1, new byte[11]));
            frames.add(frame(k, 2, 0));
        }
        return frames;
    }

    private void put(int kind, Calendar day, int[] head, int[]... items) {
        List<int[]> record = new ArrayList<>();
        record.add(head);
        record.addAll(List.of(items));
        records.computeIfAbsent(kind, k -> new TreeMap<>()).put(key(day), record);
    }

    private static int key(Calendar day) {
        return day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DATE);
    }

    private static byte[] le(long value, int len) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    /** 08 k index, then the fields: ints as one byte, byte arrays and Object arrays as they are. */
    private static byte[] frame(int k, int index, Object... fields) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x08);
        out.write(k);
        out.write(index);
        write(out, fields);
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, Object[] fields) {
        for (Object f : fields) {
            if (f instanceof byte[]) {
                out.writeBytes((byte[]) f);
            } else if (f instanceof Object[]) {
                write(out, (Object[]) f);
            } else {
                out.write((Integer) f);
            }
        }
    }
}
