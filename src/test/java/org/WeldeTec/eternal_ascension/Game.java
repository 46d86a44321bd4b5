/*
 * Boots the compiled mod through Main.start in its own game directory per suite under
 * target/test-run, and feeds commands to Main.command in order. Both start and run go through
 * capture, which returns all text printed meanwhile so tests can assert on it.
 */
package org.WeldeTec.eternal_ascension;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;

/**
 * Starts the built mod in the stand-in host, as the README's start does, in a game directory of its
 * own, and runs typed commands; both return what was printed.
 */
final class Game {
    interface Action {
        void run() throws Exception;
    }

    static String start(String name, String config) throws Exception {
        Path dir = Path.of("target", "test-run", name);
        if (Files.exists(dir)) {
            try (Stream<Path> files = Files.walk(dir)) {
                // Deepest paths go first, since File.delete does nothing on a folder that still
                // holds files.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        if (config != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/eternal_ascension-common.toml"), config);
        }
        return capture(() -> Main.start(Path.of("target", "classes"), dir));
    }

    static String run(String... commands) throws Exception {
        return capture(() -> {
            for (String command : commands) {
                Main.command(command);
            }
        });
    }

    static String capture(Action action) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            // The console is restored even when the action throws; in that case the echo and
            // return below are skipped.
            System.setOut(console);
        }
        String printed = out.toString(StandardCharsets.UTF_8);
        // The captured text is echoed so the run's output still reaches the console.
        console.print(printed);
        return printed;
    }
}
