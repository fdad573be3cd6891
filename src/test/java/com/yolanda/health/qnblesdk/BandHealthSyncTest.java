/*
 * Syncs today's and history health data of each kind from a StatefulBand whose records cover today
 * and the two days before, and checks each sum, item and time against those records. giveRecords
 * adds one day's sport, sleep, heart-rate and exercise records and shifts some values by the day
 * offset, so each history entry can be matched to its day. The today and history helpers run one
 * sync, idle until the band answers and require an OK code. The silent flag lets a test cut off
 * the band's answers while the link stays up, to reach the timeout.
 */
package com.yolanda.health.qnblesdk;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.yolanda.health.qnblesdk.bean.QNExercise;
import com.yolanda.health.qnblesdk.bean.QNExerciseItem;
import com.yolanda.health.qnblesdk.bean.QNHeartRate;
import com.yolanda.health.qnblesdk.bean.QNHeartRateItem;
import com.yolanda.health.qnblesdk.bean.QNSleep;
import com.yolanda.health.qnblesdk.bean.QNSport;
import com.yolanda.health.qnblesdk.bean.QNSportItem;
import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.out.QNBandManager;
import com.yolanda.health.stubs.BandRecords;
import com.yolanda.health.stubs.StatefulBand;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Today's and history health data of each kind through QNBleApi.getBandManager(), from the records
 * the stand-in band holds for today, yesterday and the day before.
 */
public class BandHealthSyncTest extends BandTestCase {

    private static final int OK = CheckStatus.OK.getCode();
    /** The band's exercise kinds and their SDK types (running, walking, fitness, ball, swimming). */
    private static final int[] EXERCISES = {BandRecords.RUNNING, BandRecords.WALKING, BandRecords.FITNESS,
            BandRecords.BALL, BandRecords.SWIMMING};
    /**
     * Read in step with EXERCISES by index: the sync kind at index i fetches the records added
     * under EXERCISES[i].
     */
    private static final int[] EXERCISE_TYPES = {304, 303, 305, 306, 307};

    private StatefulBand band;
    private QNBandManager manager;
    /** The band stops answering. */
    private boolean silent;

    @Before
    public void connectBandWithRecords() {
        band = new StatefulBand("C4:7C:8D:6A:21:0B", app) {
            @Override
            protected void onWrite(UUID characteristic, byte[] value) {
                // silent is read on every write, so setting it mid-test leaves every later command
                // unanswered.
                if (!silent) {
                    super.onWrite(characteristic, value);
                }
            }
        };
        for (int ago = 0; ago < 3; ago++) {
            // Offsets 0, 1 and 2 give today plus the two days that history is expected to return.
            giveRecords(ago);
        }
        assertEquals(OK, initSdk());
        connectBand(band);
        manager = api.getBandManager();
    }

    @Test
    public void todaysDataOfEachKindIsWhatTheBandHolds() {
        QNSport sport = today(300);
        // The four sport slots are summed per column: steps 300+400+0+800 is 1500, active minutes
        // 10+15+0+15 is 40, calories 20+30+0+61 is 111 and distance 250+320+0+650 is 1220.
        assertEquals(Arrays.asList(1500, 111, 1220, 40),
                Arrays.asList(sport.getSumStep(), sport.getSumCalories(), sport.getSumDistance(), sport.getSumActiveMinute()));
        QNSportItem slot = sport.getSportItems().get(0);
        assertEquals(Arrays.asList(300, 20, 250), Arrays.asList(slot.getStep(), slot.getCalories(), slot.getDistance()));
        // an app hands the day on in an Intent
        Parcel parcel = Parcel.obtain();
        sport.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The item list, not just the sums, must survive the parcel round trip.
        assertEquals(300, QNSport.CREATOR.createFromParcel(parcel).getSportItems().get(0).getStep());

        QNSleep sleep = today(301);
        // Light sleep is the type-2 minutes 90+120, deep sleep the type-3 minutes 60+45, sober is
        // type 1 and sport is type 4, and the total of 330 adds all four.
        assertEquals(Arrays.asList(210, 105, 5, 10, 330), Arrays.asList(sleep.getSumLightSleepMinute(),
                sleep.getSumDeepSleepMinute(), sleep.getSumSoberMinute(), sleep.getSumSportMinute(), sleep.getSumSleepMinute()));
        assertEquals(Arrays.asList(90, 60, 5, 120, 45, 10), map(sleep.getSleepItems(), i -> i.getSleepMinute()));
        assertEquals(Arrays.asList(2, 3, 1, 2, 3, 4), map(sleep.getSleepItems(), i -> i.getSleepType()));
        // The records were given 7:10, and 7:10 less 330 minutes is 1:40, so that time is taken as
        // the end of the night and the first item starts 330 minutes earlier.
        assertEquals(at(0, 1, 40), sleep.getSleepItems().get(0).getStartDate());

        QNHeartRate heart = today(302);
        assertEquals(Arrays.asList(60, 30, 20, 5), Arrays.asList(heart.getSmoothHeartRate(), heart.getBurnFatThreshold(),
                heart.getAerobicThreshold(), heart.getLimitThreshold()));
        assertEquals(Arrays.asList(72, 80, 95, 68, 70, 66), map(heart.getHeartRateItems(), QNHeartRateItem::getHeartRate));
        // Items are given as minute of the day: 480 is 8:00, and 1200, the fourth item, is 20:00.
        assertEquals(Arrays.asList(at(0, 8, 0), at(0, 20, 0)), Arrays.asList(heart.getHeartRateItems().get(0).getDate(),
                heart.getHeartRateItems().get(3).getDate()));

        for (int i = 0; i < 5; i++) {
            QNExercise exercise = today(EXERCISE_TYPES[i]);
            QNExerciseItem item = exercise.getExerciseItems().get(0);
            boolean steps = i < 2;
            // The test expects running to report type 2, walking type 1 and the other kinds their
            // index plus one.
            assertEquals(i == 0 ? 2 : i == 1 ? 1 : i + 1, exercise.getExerciseType());
            assertEquals(Arrays.asList(at(0, 7, 5), at(0, 7, 42)), Arrays.asList(item.getStartDate(), item.getEndDate()));
            // The record's 5 and 58 give a pace of 5*60+58 = 358; step, distance and pace are
            // expected only for running and walking, and read as zero for the rest.
            assertEquals(Arrays.asList(1830, 100 * i, 98, 142, 171, steps ? 4200 : 0, steps ? 5100 : 0, steps ? 358 : 0),
                    Arrays.asList(item.getExerciseTime(), item.getCalories(), item.getMinHeartRate(), item.getAveHeartRate(),
                            item.getHeartRate(), item.getStep(), item.getDistance(), item.getMinkm()));
        }
    }

    @Test
    public void historyOfEachKindIsTheDaysBeforeToday() {
        // The first sport slot is 300 plus the day offset, so 1502 is two days back and 1501 is
        // yesterday; today is not in the list.
        assertEquals(Arrays.asList(1502, 1501), map(history(300, QNSport::getDate), QNSport::getSumStep));
        assertEquals(Arrays.asList(107, 106), map(history(301, QNSleep::getDate), QNSleep::getSumDeepSleepMinute));
        List<QNHeartRate> hearts = history(302, QNHeartRate::getDate);
        assertEquals(Arrays.asList(62, 61), map(hearts, QNHeartRate::getSmoothHeartRate));
        // 74 is the first rate, 72, plus offset 2, which shows that items come from their own day.
        assertEquals(Arrays.asList(74, 80, 95, 68, 70, 66), map(hearts.get(0).getHeartRateItems(), QNHeartRateItem::getHeartRate));
        for (int i = 0; i < 5; i++) {
            List<QNExercise> exercises = history(EXERCISE_TYPES[i], QNExercise::getDate);
            // History entries are dated at midnight of their day.
            assertEquals(Arrays.asList(at(2, 0, 0), at(1, 0, 0)), map(exercises, QNExercise::getDate));
            assertEquals(Arrays.asList(100 * i + 2, 100 * i + 1), map(exercises, e -> e.getExerciseItems().get(0).getCalories()));
        }
    }

    @Test
    public void aSyncTheBandLeavesUnansweredTimesOutAtTheGroupDeadline() {
        today(300);
        // Lets the deadline of the sync above run out first, so that it cannot end the next one.
        idleFor(10000);
        silent = true;
        Answer<QNSleep> sleep = new Answer<>();
        manager.syncTodayHealthData(301, sleep);
        // 15 s on: neither the 5 s wait of one command nor the deadline of the sync before ended it
        idleFor(15000);
        // -1 is Answer's starting code, so no callback has come yet.
        assertEquals(-1, sleep.code);
        idleFor(6000);
        // The group deadline therefore falls between 15 and 21 seconds after the call.
        assertEquals(CheckStatus.ERROR_DEVICE_RESPONSE_OVERTIME.getCode(), sleep.code);
    }

    @Test
    public void anInvalidKindIsAnIllegalArgument() {
        Answer<Object> today = new Answer<>();
        Answer<Object> history = new Answer<>();
        manager.syncTodayHealthData(299, today);
        // 299 and 308 lie just outside the kinds 300 to 307 used above.
        manager.syncHistoryHealthData(308, history);
        assertEquals(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), today.code);
        assertEquals(CheckStatus.ERROR_ILLEGAL_ARGUMENT.getCode(), history.code);
    }

    /** The records of the day `ago` days back; some values move with `ago`, so the days can be told apart. */
    private void giveRecords(int ago) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -ago);
        BandRecords records = band.records;
        records.addSport(day, new int[]{300 + ago, 10, 20, 250}, new int[]{400, 15, 30, 320}, new int[]{0, 0, 0, 0},
                new int[]{800, 15, 61, 650});
        // Each pair is a sleep type and its minutes; the time given is where the night ends.
        records.addSleep(time(day, 7, 10), new int[]{2, 90}, new int[]{3, 60 + ago}, new int[]{1, 5}, new int[]{2, 120},
                new int[]{3, 45}, new int[]{4, 10});
        // Heart items pair a minute of the day with a rate; only the first rate moves with the
        // day.
        records.addHeartRate(day, 60 + ago, 30, 20, 5, new int[]{480, 72 + ago}, new int[]{540, 80}, new int[]{600, 95},
                new int[]{1200, 68}, new int[]{1260, 70}, new int[]{1320, 66});
        for (int i = 0; i < 5; i++) {
            // Read by the assertions as start 7:05, end 7:42, exercise time 1830, 4200 steps,
            // distance 5100, calories shifted by kind and day, minimum, average and maximum heart
            // rate, then pace minutes and seconds.
            records.addExercise(EXERCISES[i], day, new int[]{7, 5, 7, 42, 1830, 4200, 5100, 100 * i + ago, 98, 142, 171, 5, 58});
        }
    }

    private <T> T today(int type) {
        Answer<T> answer = new Answer<>();
        manager.syncTodayHealthData(type, answer);
        idle();
        assertEquals(OK, answer.code);
        return answer.value;
    }

    /** The history list, oldest day first. */
    private <T> List<T> history(int type, Function<T, Date> date) {
        Answer<List<T>> answer = new Answer<>();
        manager.syncHistoryHealthData(type, answer);
        idle();
        assertEquals(OK, answer.code);
        // Sorting in place needs a mutable list from the SDK; ordering by date keeps the
        // assertions independent of the order the band answers in.
        answer.value.sort(Comparator.comparing(date));
        return answer.value;
    }

    private static <T, R> List<R> map(List<T> list, Function<T, R> f) {
        return list.stream().map(f).collect(Collectors.toList());
    }

    private static Calendar time(Calendar day, int hour, int minute) {
        // Cloning leaves the caller's day unchanged; zeroing seconds and milliseconds lets the
        // dates compare equal to the minute.
        Calendar c = (Calendar) day.clone();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** hour:minute of the day `ago` days back. */
    private static Date at(int ago, int hour, int minute) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -ago);
        return time(day, hour, minute).getTime();
    }
}
