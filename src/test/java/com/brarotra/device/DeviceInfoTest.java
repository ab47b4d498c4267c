/*
 * Checks the text reports that DeviceInfo builds from Android build fields and CPU data under
 * Robolectric. It covers the order of the section headers, shadowed model and serial values
 * appearing on their own lines, and CPU pairs turned into name = value lines.
 */
package com.brarotra.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    @Test
    public void osReportHasItsThreeSections() {
        String report = DeviceInfo.GetAndroidOSInfo();

        assertTrue(report, report.startsWith("\nBuild:\nBOARD = "));
        assertTrue(report, report.contains("\n\nBuild.VERSION:\nVERSION.BASE_OS = "));
        assertTrue(report, report.contains("\nVERSION.SDK_INT = 35\n"));
        // The partition section must close the report, so the system partition line has to be its
        // last text, with no trailing newline.
        assertTrue(report, report.endsWith("\n\nBuild.Partition:\nPartition.PARTITION_NAME_SYSTEM = system"));
    }

    @Test
    public void shadowedValuesAppearInTheirOwnLines() {
        // ShadowBuild changes the Build fields for this test only, so the report has to read them
        // at call time.
        ShadowBuild.setModel("Model-X");
        ShadowBuild.setSerial("SER-42");

        String report = DeviceInfo.GetAndroidOSInfo();

        assertTrue(report, report.contains("\nMODEL = Model-X\n"));
        assertTrue(report, report.contains("\nSERIAL = SER-42\n"));
    }

    @Test
    public void cpuReportTurnsColonPairsIntoAssignments() {
        String report = DeviceInfo.GetAndroidCPUInfo();

        assertTrue(report, report.contains("\nprocessor = 0\n"));
        // No tab may survive, so the tabs around the colon in the CPU data must be dropped as well
        // as the colon replaced.
        assertFalse(report, report.contains("\t"));
    }
}
