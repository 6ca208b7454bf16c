// Build step run by Maven in generate-sources (java Prep.java <basedir> <target> <gen dir>):
// puts the AARs' classes on the class path, compiles the resources with aapt into the library R classes
// and target/resources.ap_, and tells Robolectric where they are.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class Prep {
    public static void main(String[] args) throws Exception {
        // The arguments must be the project base directory, the Maven target directory and the
        // generated-sources directory, in that order.
        Path base = Paths.get(args[0]), target = Paths.get(args[1]), gen = Paths.get(args[2]);
        Path classes = target.resolve("classes"), unpacked = target.resolve("aar-res");
        Path manifest = base.resolve("src/main/AndroidManifest.xml"), apk = target.resolve("resources.ap_");
        Files.createDirectories(classes);
        Files.createDirectories(gen);

        // -m writes R.java under package folders in the -J directory; --auto-add-overlay lets
        // later -S directories add resources the app does not define. Because the app's own res
        // comes first, aapt lets its resources win over a library's resource with the same name.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", apk.toString(), "-S", base.resolve("src/main/res").toString()));
        // Each library's package goes to --extra-packages so aapt also writes an R class under
        // that package, for example "a.b:c.d".
        List<String> packages = new ArrayList<>();
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(target.resolve("aars"), "*.aar")) {
            for (Path aar : aars) {
                // Each AAR unpacks into its own folder under target/aar-res, named after the .aar
                // file, so libraries with the same resource paths do not overwrite each other.
                Path out = unpacked.resolve(aar.getFileName().toString());
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String name = e.getName();
                        if (e.isDirectory()) continue;
                        // The regex matches only jars directly inside libs/, not in subfolders;
                        // the jars are merged into target/classes so the library code is on the
                        // test class path.
                        if (name.equals("classes.jar") || name.matches("libs/[^/]+\\.jar")) {
                            unjar(zip.getInputStream(e), classes);
                        } else if (name.startsWith("res/") || name.equals("AndroidManifest.xml")) {
                            Path p = out.resolve(name);
                            Files.createDirectories(p.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    }
                }
                Path m = out.resolve("AndroidManifest.xml");
                if (Files.exists(m)) {
                    // The package name comes from the first package="..." attribute in the library
                    // manifest; a manifest without one adds nothing.
                    Matcher pkg = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
                    if (pkg.find()) packages.add(pkg.group(1));
                }
                // An AAR without a res folder adds no -S entry.
                if (Files.isDirectory(out.resolve("res"))) {
                    cmd.add("-S");
                    cmd.add(out.resolve("res").toString());
                }
            }
        }
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        // inheritIO sends aapt's messages to the build log; a nonzero exit stops the build with an
        // exception.
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // The committed R.java is the app's R.
        Files.deleteIfExists(gen.resolve("com/bravenia/bpexwalletmapp/R.java"));

        // Robolectric reads this properties file from the test class path to find the manifest,
        // the compiled resources and the app package; absolute paths keep it valid whatever the
        // working directory.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=com.bravenia.bpexwalletmapp\n");
    }

    /**
     * Copies every file entry of one nested jar into the classes folder, skipping META-INF. A
     * class that is already there is replaced, so the jar copied last wins. Files.copy reads only
     * the current entry, because ZipInputStream stops at each entry's end.
     */
    private static void unjar(InputStream jar, Path classes) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
            Path p = classes.resolve(e.getName()).normalize();
            Files.createDirectories(p.getParent());
            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
