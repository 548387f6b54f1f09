package com.selvovia.rockchalkweekly.utils;

/**
 * A major.minor version number, such as a JS Api version.
 */
public class Version implements Comparable<Version> {

	private final int _major;

	private final int _minor;

	public Version(int major, int minor) {
		_major = major;
		_minor = minor;
	}

	/**
	 * Parses a version such as "1.0" or "2.1"; a missing minor part counts as 0.
	 *
	 * @param version	String to parse
	 * @return The parsed Version
	 */
	public static Version fromString(String version) {
		String[] parts = version.trim().split("\\.");
		// For example, "2" gives 2.0 and "1.2.3" gives 1.2. A non-numeric or out-of-int-range part
		// throws NumberFormatException.
		return new Version(Integer.parseInt(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
	}

	@Override
	public int compareTo(Version other) {
		// The major part decides first, so 2.0 sorts after 1.9.
		return _major != other._major ? Integer.compare(_major, other._major) : Integer.compare(_minor, other._minor);
	}

	@Override
	public String toString() {
		return _major + "." + _minor;
	}
}
