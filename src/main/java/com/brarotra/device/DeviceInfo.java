/*
 * Builds two plain-text reports about the device: one lists Android build, version and partition
 * properties as "NAME = value" lines under section headers, and the other reformats the key/value
 * lines of /proc/cpuinfo. GetAndroidOSInfo concatenates the results of one private reader per
 * property, so that single expression fixes the order of the report. Every reader except the
 * partition name and UNKNOWN catches any Exception and substitutes the text "[EMPTY]", so one
 * unreadable property does not abort the whole report. The class keeps no state and reads every
 * value afresh on each call.
 */
package com.brarotra.device;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

public class DeviceInfo {
    /**
     * Each entry starts with a newline, so the result itself begins with "\nBuild:" and a blank
     * line separates the sections. A property whose value is null is concatenated as the text
     * "null", while a reader that threw shows "[EMPTY]".
     */
    public static String GetAndroidOSInfo() {
        return "\nBuild:"
                + "\nBOARD = " + BOARD()
                + "\nBOOTLOADER = " + BOOTLOADER()
                + "\nBRAND = " + BRAND()
                + "\nDEVICE = " + DEVICE()
                + "\nDISPLAY = " + DISPLAY()
                + "\nFINGERPRINT = " + FINGERPRINT()
                + "\nHARDWARE = " + HARDWARE()
                + "\nHOST = " + HOST()
                + "\nID = " + ID()
                + "\nMANUFACTURER = " + MANUFACTURER()
                + "\nMODEL = " + MODEL()
                + "\nODM_SKU = " + ODM_SKU()
                + "\nPRODUCT = " + PRODUCT()
                + "\nRADIO_VERSION = " + RADIO_VERSION()
                + "\nSERIAL = " + SERIAL()
                + "\nSKU = " + SKU()
                + "\nSOC_MANUFACTURER = " + SOC_MANUFACTURER()
                + "\nSOC_MODEL = " + SOC_MODEL()
                + "\nTAGS = " + TAGS()
                + "\nTIME = " + TIME()
                + "\nTYPE = " + TYPE()
                + "\nUNKNOWN = " + UNKNOWN()
                + "\nUSER = " + USER()
                + "\nSUPPORTED_32_BIT_ABIS = " + SUPPORTED_32_BIT_ABIS()
                + "\nSUPPORTED_64_BIT_ABIS = " + SUPPORTED_64_BIT_ABIS()
                + "\nSUPPORTED_ABIS = " + SUPPORTED_ABIS()
                + "\n\nBuild.VERSION:"
                + "\nVERSION.BASE_OS = " + BASE_OS()
                + "\nVERSION.CODENAME = " + CODENAME()
                + "\nVERSION.INCREMENTAL = " + INCREMENTAL()
                + "\nVERSION.PREVIEW_SDK_INT = " + PREVIEW_SDK_INT()
                + "\nVERSION.RELEASE = " + RELEASE()
                + "\nVERSION.SDK_INT = " + SDK_INT()
                + "\nVERSION.SECURITY_PATCH = " + SECURITY_PATCH()
                + "\n\nBuild.Partition:"
                + "\nPartition.PARTITION_NAME_SYSTEM = " + PARTITION_NAME_SYSTEM();
    }

    /**
     * Returns the reformatted /proc/cpuinfo lines, or "[EMPTY]" when the file cannot be opened.
     */
    public static String GetAndroidCPUInfo() {
        return CPU_INFO();
    }

    /**
     * The readers below share one pattern: return the field directly and map any Exception to
     * "[EMPTY]" so GetAndroidOSInfo can still finish its report.
     */
    static private String BOARD() {
        try {
            return android.os.Build.BOARD;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String BOOTLOADER() {
        try {
            return android.os.Build.BOOTLOADER;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String BRAND() {
        try {
            return android.os.Build.BRAND;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String DEVICE() {
        try {
            return android.os.Build.DEVICE;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String DISPLAY() {
        try {
            return android.os.Build.DISPLAY;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String FINGERPRINT() {
        try {
            return android.os.Build.FINGERPRINT;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String HARDWARE() {
        try {
            return android.os.Build.HARDWARE;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String HOST() {
        try {
            return android.os.Build.HOST;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String ID() {
        try {
            return android.os.Build.ID;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String MANUFACTURER() {
        try {
            return android.os.Build.MANUFACTURER;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String MODEL() {
        try {
            return android.os.Build.MODEL;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String ODM_SKU() {
        try {
            return android.os.Build.ODM_SKU;
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    static private String PRODUCT() {
        try {
            return android.os.Build.PRODUCT;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String RADIO_VERSION() {
        try {
            // A null return is passed through unchanged and appears as "null" in the report rather
            // than "[EMPTY]".
            return android.os.Build.getRadioVersion();
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String SERIAL() {
        try {
            // getSerial throws SecurityException when the app lacks the needed permission, and the
            // catch turns that into "[EMPTY]".
            return android.os.Build.getSerial();
        } catch (Exception | NoSuchMethodError ex) {
            return "[EMPTY]";
        }
    }

    static private String SKU() {
        try {
            return android.os.Build.SKU;
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    static private String SOC_MANUFACTURER() {
        try {
            return android.os.Build.SOC_MANUFACTURER;
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    static private String SOC_MODEL() {
        try {
            return android.os.Build.SOC_MODEL;
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    static private String TAGS() {
        try {
            return android.os.Build.TAGS;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String TIME() {
        try {
            // TIME is a long of milliseconds, and concatenating it with "" renders it as decimal
            // text, e.g. 1500000000000 becomes "1500000000000".
            return "" + android.os.Build.TIME;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String TYPE() {
        try {
            return android.os.Build.TYPE;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String USER() {
        try {
            return android.os.Build.USER;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    /**
     * Joins the ABI array with commas and no spaces, e.g. {"arm64-v8a", "armeabi-v7a"} gives
     * "arm64-v8a,armeabi-v7a". An empty array gives "", and a null array makes String.join throw,
     * which maps to "[EMPTY]".
     */
    static private String SUPPORTED_32_BIT_ABIS() {
        try {
            return String.join(",", android.os.Build.SUPPORTED_32_BIT_ABIS);
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    static private String SUPPORTED_64_BIT_ABIS() {
        try {
            // Same joining rule as the 32-bit list.
            return String.join(",", android.os.Build.SUPPORTED_64_BIT_ABIS);
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    static private String SUPPORTED_ABIS() {
        try {
            return String.join(",", android.os.Build.SUPPORTED_ABIS);
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    static private String BASE_OS() {
        try {
            return android.os.Build.VERSION.BASE_OS;
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    static private String CODENAME() {
        try {
            return android.os.Build.VERSION.CODENAME;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String INCREMENTAL() {
        try {
            return android.os.Build.VERSION.INCREMENTAL;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    /**
     * Turns the int field into text with the same "" + conversion as TIME, and SDK_INT below does
     * the same.
     */
    static private String PREVIEW_SDK_INT() {
        try {
            return "" + android.os.Build.VERSION.PREVIEW_SDK_INT;
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    static private String RELEASE() {
        try {
            return android.os.Build.VERSION.RELEASE;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String SDK_INT() {
        try {
            return "" + android.os.Build.VERSION.SDK_INT;
        } catch (Exception ex) {
            return "[EMPTY]";
        }
    }

    static private String SECURITY_PATCH() {
        try {
            return android.os.Build.VERSION.SECURITY_PATCH;
        } catch (Exception | NoSuchFieldError ex) {
            return "[EMPTY]";
        }
    }

    // Collects the "key: value" lines of /proc/cpuinfo as "key = value" lines.
    static private String CPU_INFO() {
        try {
            // Only FileNotFoundException is caught, so any other exception raised while scanning
            // propagates to the caller of GetAndroidCPUInfo.
            Scanner info = new Scanner(new File("/proc/cpuinfo"));
            String result = "";

            while (info.hasNextLine()) {
                // The length check skips blank lines, such as those between processor blocks.
                String line = info.nextLine().trim();

                if (line.length() > 0) {
                    // split takes a regex, and ": " matches a colon followed by one space. So
                    // "processor\t: 0" splits into "processor\t" and "0", which trim to key
                    // "processor" and value "0" and produce "\nprocessor = 0". A line with no
                    // space after its colon yields one piece and is dropped, and any text after a
                    // second ": " is dropped as well.
                    String[] parts = line.split(": ");

                    if (1 < parts.length) {
                        String key = parts[0].trim();
                        String value = parts[1].trim();

                        // Each kept pair begins with its own newline, so a non-empty result starts
                        // with "\n", and the result is "" when no line matched.
                        if ((key.length() > 0) || (value.length() > 0))
                            result += "\n" + key + " = " + value;
                    }
                }
            }

            info.close();
            return result;
        } catch (FileNotFoundException ex) {
            return "[EMPTY]";
        }
    }

    /**
     * Unlike the other readers, this one and UNKNOWN have no try/catch, so an exception here
     * propagates out of GetAndroidOSInfo.
     */
    static private String PARTITION_NAME_SYSTEM() {
        return android.os.Build.Partition.PARTITION_NAME_SYSTEM;
    }

    /**
     * Returns the constant Android uses for build properties it cannot determine; the report lists
     * it in the Build section although it is not a device value.
     */
    static private String UNKNOWN() {
        return android.os.Build.UNKNOWN;
    }
}
