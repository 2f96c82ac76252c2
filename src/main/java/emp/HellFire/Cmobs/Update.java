package emp.HellFire.Cmobs;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the newest published version from the RSS feed of the project page.
 */
public class Update {

	/**
	 * A system property of this name replaces the default feed address.
	 */
	public static final String FEED_PROPERTY = "custommobs.updateFeed";
	public static final String DEFAULT_FEED = "https://dev.bukkit.org/bukkit-plugins/custom-mobs/files.rss";

	/**
	 * Milliseconds; the connect and the read limits are 3 seconds each.
	 */
	private static final int TIMEOUT = 3000;
	// The title of the first item, e.g. "CustomMobs v2.4".
	private static final Pattern ITEM_TITLE = Pattern.compile("<item\\b[^>]*>.*?<title\\b[^>]*>(.*?)</title>",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	/**
	 * Takes the number after a v, e.g. "CustomMobs v2.4" gives 2.4; only one dot counts, so
	 * "v2.4.1" also gives 2.4.
	 */
	private static final Pattern VERSION = Pattern.compile("[vV]\\s*(\\d+(?:\\.\\d+)?)");

	/**
	 * The newest published version, or Main.localversion when the feed can't be read or names no
	 * version, so the plug-in counts as up to date.
	 */
	public double getVersion() {
		String address = System.getProperty(FEED_PROPERTY, DEFAULT_FEED);
		String feed;
		try {
			feed = read(address);
		} catch (Exception e) {
			System.out.println("[CustomMobs] Could not read the update feed " + address + ": " + e);
			return Main.localversion;
		}
		Matcher item = ITEM_TITLE.matcher(feed);
		if (item.find()) {
			Matcher version = VERSION.matcher(item.group(1));
			if (version.find()) {
				return Double.parseDouble(version.group(1));
			}
		}
		System.out.println("[CustomMobs] The update feed " + address + " names no version.");
		return Main.localversion;
	}

	private static String read(String address) throws IOException {
		URLConnection con = new URL(address).openConnection();
		con.setConnectTimeout(TIMEOUT);
		con.setReadTimeout(TIMEOUT);
		try (InputStream in = con.getInputStream()) {
			// The whole feed is read at once as UTF-8.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
