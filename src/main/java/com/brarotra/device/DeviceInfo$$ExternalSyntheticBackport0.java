/*
 * Declares an empty final class with no members or behavior.
 */
package com.brarotra.device;

public final class DeviceInfo$$ExternalSyntheticBackport0 {
}
