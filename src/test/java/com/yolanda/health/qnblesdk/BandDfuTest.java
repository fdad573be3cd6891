/*
 * Runs a firmware update through QNBandManager.startDfu against a connected StatefulBand, then
 * checks the progress values, the result code and the bytes the band holds afterwards. The
 * startDfu helper writes a seeded random image to a temporary .bin file, starts the update and
 * idles past the erase step. The failure tests check that a wrong extension or a missing path
 * never reaches the band, and that a disconnected band gets a DFU failure.
 */
package com.yolanda.health.qnblesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yolanda.health.qnblesdk.constant.CheckStatus;
import com.yolanda.health.qnblesdk.listener.QNDfuProgressCallback;
import com.yolanda.health.qnblesdk.out.QNBandManager;
import com.yolanda.health.stubs.StatefulBand;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * QNBandManager.startDfu with the stand-in band connected: the image goes over ff01 in 4 KB
 * sections, each acked by the band with its checksum.
 */
public class BandDfuTest extends BandTestCase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private StatefulBand band;
    private QNBandManager manager;

    @Before
    public void connect() {
        band = new StatefulBand("C4:7C:8D:6A:21:0B", app);
        assertEquals(CheckStatus.OK.getCode(), initSdk());
        connectBand(band);
        manager = api.getBandManager();
    }

    @Test
    public void aSmallBinReachesTheBandWithRisingProgressThenOk() throws Exception {
        // 10000 bytes: sections of 4096, 4096 and 1808 bytes, 501 packets
        List<Integer> progress = new ArrayList<>();
        Answer<Void> result = new Answer<>();
        byte[] image = startDfu(10000, progress::add, result);
        // Section ends come at 205 and 410 of 501 packets, which are 40.9 and 81.8 percent, so the
        // expected values agree with progress rounded down and then a final 100.
        assertEquals(Arrays.asList(0, 40, 81, 100), progress);
        assertEquals(CheckStatus.OK.getCode(), result.code);
        assertArrayEquals(image, band.firmware());
    }

    @Test
    public void aBinWhoseLastSectionTakes205PacketsReachesTheBand() throws Exception {
        // 4090 bytes: one section of 204 packets of 20 bytes and a last one of 10
        Answer<Void> result = new Answer<>();
        // 4090 is not a multiple of 20, so the last packet is short; an equal image shows that the
        // partial packet arrives whole.
        byte[] image = startDfu(4090, progress -> { }, result);
        assertEquals(CheckStatus.OK.getCode(), result.code);
        assertArrayEquals(image, band.firmware());
    }

    @Test
    public void aFileThatIsNoBinOrIsMissingIsAFirmwareFileFail() throws Exception {
        Answer<Void> notBin = new Answer<>();
        manager.startDfu(folder.newFile("band.hex").getPath(), progress -> { }, notBin);
        Answer<Void> missing = new Answer<>();
        manager.startDfu(new File(folder.getRoot(), "missing.bin").getPath(), progress -> { }, missing);
        assertEquals(CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getCode(), notBin.code);
        assertEquals(CheckStatus.ERROR_FIRMWARE_FILE_FAIL.getCode(), missing.code);
        // A null firmware shows that neither rejected file sent anything to the band.
        assertNull(band.firmware());
    }

    @Test
    public void aDfuWithTheBandDisconnectedFails() throws Exception {
        band.disconnectFromBand();
        idle();
        Answer<Void> result = new Answer<>();
        // newFile leaves band.bin empty; the failure expected here comes from the lost connection,
        // and the idle lets the queued job fail.
        manager.startDfu(folder.newFile("band.bin").getPath(), progress -> { }, result);
        idle();
        assertEquals(CheckStatus.ERROR_DFU_FAIL.getCode(), result.code);
    }

    /** Updates the band with a bin of `size` random bytes; returns the image. */
    private byte[] startDfu(int size, QNDfuProgressCallback progress, Answer<Void> result) throws Exception {
        byte[] image = new byte[size];
        // A fixed seed keeps the image the same on every run.
        new Random(7).nextBytes(image);
        File bin = folder.newFile("band.bin");
        Files.write(bin.toPath(), image);
        manager.startDfu(bin.getPath(), progress, result);
        // the erase command wants no reply: the queue moves on to the sections after 500 ms
        idleFor(500);
        return image;
    }
}
