package emp.HellFire.Cmobs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import standin.Console;

/** The stand-in server's console in-process, with the plug-in from the test class path. */
class Host implements AutoCloseable {
	final Path dir;
	final Console console;

	/** Starts the server in a new folder and lets 40 ticks pass, as a user does after a start. */
	Host() throws Exception {
		this(Files.createTempDirectory("cmobs"));
	}

	Host(Path dir) throws Exception {
		this.dir = dir;
		// Unless a test sets test.feed, the update check reads a local address where nothing is
		// expected to answer.
		System.setProperty(Update.FEED_PROPERTY, System.getProperty("test.feed", "http://127.0.0.1:9/files.rss"));
		// The plug-in is found through this class loader, which sees the test class path.
		console = new Console(dir.toFile(), () -> Host.class.getClassLoader());
		PrintStream old = System.out;
		// The start-up output is dropped. finally puts System.out back even if the start throws.
		System.setOut(new PrintStream(new ByteArrayOutputStream()));
		try {
			console.start();
		} finally {
			System.setOut(old);
		}
		run("tick 40");
	}

	/** Types the lines and gives back all that was printed. */
	String run(String... lines) {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// Auto-flush, so all that was printed is in buf before toString.
		System.setOut(new PrintStream(buf, true));
		try {
			for (String line : lines) {
				console.run(line);
			}
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	Path file(String name) {
		return dir.resolve("plugins/CustomMobs/" + name);
	}

	String read(String name) throws IOException {
		return Files.readString(file(name));
	}

	/** Bob as the /cmob commands make him, loaded. */
	Host withBob() {
		// "hold AIR" last empties the hand for later commands. reload and 40 ticks load the file.
		run("/cmob create zombie Bob", "/cmob name Bob &cBob", "/cmob health Bob 40", "/cmob potion Bob speed 2 600",
				"/cmob burn Bob true infinite", "/cmob exp Bob 12", "/cmob cmd Bob say @player killed Bob",
				"hold DIAMOND_SWORD 1 DAMAGE_ALL:3", "/cmob equip Bob 0", "wear helmet LEATHER_HELMET",
				"/cmob equip Bob 4", "hold BONE 3", "/cmob drop Bob 0.5", "hold AIR", "reload", "tick 40");
		return this;
	}

	@Override
	public void close() {
		// What stop prints is dropped.
		run("stop");
	}
}
