/*
 * Runs one resource build pass from command-line options to generated files. build() parses the
 * --key=value arguments into the shared static fields, then calls the steps in a fixed order
 * because later steps read what earlier ones wrote. AARs are listed and unpacked and their jars
 * are copied into the class directories. The framework stub package is built once and reused;
 * library resources compile on a thread pool, while the app's resources compile afresh each run.
 * The merged manifest and all compiled zips feed a single aapt2 link, whose R.txt supplies the ids
 * for every generated R class, and run() fails the whole build on any nonzero tool exit.
 */
import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android resource step of the Maven build, run by exec-maven-plugin in generate-sources as
 * "java tools/AndroidResources.java --key=value...". Java 17 single-file program, no dependencies.
 *
 * 1. AARs unpacked by maven-dependency-plugin (target/aar/{main,test}/*): classes.jar and libs/*.jar
 *    are extracted into target/classes or target/test-classes (so javac/kotlinc/surefire see them).
 * 2. Debian's aapt2 only knows the API 29 framework (framework-res.apk). Public framework resources
 *    added in API 30..35 (android:lStar, @android:color/system_accent1_*, ...) are stubbed: names and
 *    real ids come from android.R in the android-all jar Robolectric runs; they are compiled into a
 *    small package "android" (id 0x01, ids pinned with <public>) that is passed as a second -I.
 *    So library resources link unmodified and the ids in R and resources.arsc are the real ones.
 * 3. aapt2 compile each AAR's res/ and src/main/res; merge the manifests (simple merge: application
 *    components, meta-data and permissions of libraries); aapt2 link everything into
 *    target/android-res/resources.ap_ with R.java for the app package and every library package.
 * 4. Writes com/android/tools/test_config.properties (Robolectric's build-system API) into
 *    target/test-classes.
 */
public class AndroidResources {
  /**
   * Filled by build(): each argument "--key=value" becomes key to value, and a later duplicate key
   * overwrites an earlier one.
   */
  static Map<String, String> opt = new HashMap<>();
  /**
   * Set once in build() before any other step; out is build/android-res, the root for compiled
   * zips, stubs, patched res and the merged manifest.
   */
  static Path base, build, out;
  /**
   * aapt2 is the tool path used by every compile, link and dump; appPackage names the app's R and
   * BuildConfig and replaces ${applicationId} in library manifests.
   */
  static String aapt2, appPackage;

  /**
   * Turns any failure, checked or not, into a stack trace and exit code 1 so the exec plugin fails
   * the Maven build; the explicit exit 0 ends the JVM even if a thread were still alive.
   */
  public static void main(String[] args) {
    try {
      build(args);
    } catch (Throwable t) {
      t.printStackTrace();
      System.exit(1);
    }
    System.exit(0);
  }

  static void build(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    for (String a : args) {
      // Each argument must contain '='; the key skips the first two characters, so
      // "--package=com.x" gives key "package" and value "com.x".
      int i = a.indexOf('=');
      opt.put(a.substring(2, i), a.substring(i + 1));
    }
    base = Paths.get(opt.get("basedir"));
    build = Paths.get(opt.get("build"));
    out = build.resolve("android-res");
    // The app-src tree depends only on src/main/java and the src-excludes option, which counts as
    // empty when absent.
    linkSources(base.resolve("src/main/java"), build.resolve("app-src"), opt.getOrDefault("src-excludes", ""));
    aapt2 = opt.get("aapt2");
    appPackage = opt.get("package");
    Path frameworkRes = Paths.get(opt.get("framework-res"));
    // Installs the tools only when the aapt2 binary or the framework-res file is missing.
    ensureDebianTools(Paths.get(aapt2), frameworkRes);
    Files.createDirectories(out.resolve("compiled"));

    List<Aar> aars = new ArrayList<>();
    // Main AARs feed target/classes and test AARs target/test-classes; main AARs come first in the
    // list, and each directory is sorted by file name, which sets the overlay order at link time.
    aars.addAll(listAars(build.resolve("aar/main"), build.resolve("classes")));
    aars.addAll(listAars(build.resolve("aar/test"), build.resolve("test-classes")));
    extractClasses(aars);

    // Needed before linking because the stub apk is passed as the first -I.
    Path stubs = frameworkStubs(frameworkRes, Paths.get(opt.get("android-all")));

    // aapt2 compile: libraries (cached by artifact dir name) and the app
    ExecutorService pool = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));
    List<Future<?>> jobs = new ArrayList<>();
    for (Aar aar : aars) {
      // AARs without any regular file under res/ are skipped here and are also left out of the -R
      // list at link.
      if (!aar.hasRes()) continue;
      jobs.add(pool.submit(() -> {
        Path zip = out.resolve("compiled/" + aar.name + ".zip");
        // A library's compiled zip is reused across runs when it exists; the cache key is only the
        // artifact directory name, so an AAR replaced under the same name keeps its old zip until
        // the file is removed.
        if (!Files.exists(zip)) {
          // Compiling to a .tmp file and renaming afterwards means an interrupted compile never
          // leaves a partial zip that the exists() check would later accept.
          run(List.of(aapt2, "compile", "--dir", compatRes(aar).toString(), "-o", zip + ".tmp"), null);
          Files.move(Paths.get(zip + ".tmp"), zip, StandardCopyOption.REPLACE_EXISTING);
        }
        return null;
      }));
    }
    // get() rethrows a failed job's exception wrapped in ExecutionException, which stops the build
    // before linking.
    for (Future<?> f : jobs) f.get();
    pool.shutdown();
    Path appRes = base.resolve("src/main/res");
    Path appZip = out.resolve("compiled/app.zip");
    // Unlike the library zips, the app's zip is always deleted and recompiled.
    Files.deleteIfExists(appZip);
    run(List.of(aapt2, "compile", "--dir", appRes.toString(), "-o", appZip.toString()), null);

    Path manifest = mergeManifests(base.resolve("src/main/AndroidManifest.xml"), aars);

    // aapt2 link
    Path genR = build.resolve("generated-sources/r");
    // Cleared so R classes of libraries dropped since the last run do not linger.
    deleteTree(genR);
    Files.createDirectories(genR);
    Path apk = out.resolve("resources.ap_");
    // The stub apk comes before framework-res; --auto-add-overlay lets an -R define resources that
    // no earlier input has instead of failing.
    List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(),
        "-I", stubs.toString(), "-I", frameworkRes.toString(),
        "--manifest", manifest.toString(),
        "--output-text-symbols", out.resolve("R.txt").toString(), "--auto-add-overlay"));
    Path assets = base.resolve("src/main/assets");
    // Assets are optional; -A is added only when the directory exists.
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    // overlays: later wins. Libraries in name order, the app last.
    for (Aar aar : aars) if (aar.hasRes()) { cmd.add("-R"); cmd.add(out.resolve("compiled/" + aar.name + ".zip").toString()); }
    // The app's zip is last, so its values override any same-named library resource.
    cmd.add("-R"); cmd.add(appZip.toString());
    // The full command is written to link-args.txt, one argument per line, before aapt2 starts, so
    // it is there even when the link fails.
    run(cmd, out.resolve("link-args.txt"));

    // R classes: the app's with every symbol; each library's with the symbols of its own R.txt, ids from the linked table
    Map<String, String> table = new LinkedHashMap<>();
    // Keys each symbol by type/name, e.g. "int attr foo 0x7f010000" becomes "attr/foo"; lines that
    // do not split into four parts are skipped. The whole line is kept so writeR can parse it
    // again.
    for (String l : Files.readAllLines(out.resolve("R.txt"))) { Sym s = Sym.parse(l); if (s != null) table.put(s.key(), l); }
    writeR(genR, appPackage, table.values());
    writeBuildConfig(genR, manifest);
    // TreeMap orders library packages by name; AARs sharing a package share one key set, so their
    // symbols are unioned into one R class.
    Map<String, Set<String>> libSyms = new TreeMap<>();
    for (Aar aar : aars) {
      // Libraries without a manifest package, or with the app's package, get no separate R; the
      // app's R already holds every linked symbol.
      if (aar.pkg == null || aar.pkg.equals(appPackage)) continue;
      Path rtxt = aar.dir.resolve("R.txt");
      // An absent or empty R.txt contributes nothing.
      if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
      Set<String> keys = libSyms.computeIfAbsent(aar.pkg, k -> new LinkedHashSet<>());
      for (String l : Files.readAllLines(rtxt)) { Sym s = Sym.parse(l); if (s != null) keys.add(s.key()); }
    }
    List<String> missing = new ArrayList<>();
    for (Map.Entry<String, Set<String>> e : libSyms.entrySet()) {
      List<String> lines = new ArrayList<>();
      // Each library symbol takes its line, and so its id, from the linked table; symbols not
      // found are collected as "package:type/name".
      for (String k : e.getValue()) { String l = table.get(k); if (l != null) lines.add(l); else missing.add(e.getKey() + ":" + k); }
      writeR(genR, e.getKey(), lines);
    }
    // e.g. symbols of older transitive versions recorded in a library's R.txt; only a problem if its code uses them
    if (!missing.isEmpty()) System.out.println("[android-resources] note: " + missing.size()
        + " library R.txt symbols are not in the linked table, left out of R: " + missing.subList(0, Math.min(5, missing.size())) + "...");
    // One R per library package plus the app's, used only in the summary line.
    int rPackages = libSyms.size() + 1;

    // Robolectric build-system API
    Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    Properties p = new Properties();
    // Paths are stored absolute so they do not depend on the working directory of the test run.
    p.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    p.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    p.setProperty("android_custom_package", appPackage);
    try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by tools/AndroidResources.java"); }
    System.out.printf("[android-resources] %d AARs, %d R packages, %s in %d ms%n", aars.size(), rPackages,
        base.relativize(apk), System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- sources
  /** The compiled source tree: links to every file of src/main/java but those that pom.xml leaves out
   *  (globs; a glob that starts with "!" takes files back in). */
  static void linkSources(Path src, Path dst, String excludes) throws IOException {
    // Deletes the whole destination first so files removed or newly excluded since the last run
    // leave no link behind.
    deleteTree(dst);
    List<PathMatcher> out = new ArrayList<>(), in = new ArrayList<>();
    for (String g : excludes.split("\\s+")) {
      if (g.isBlank()) continue;
      (g.startsWith("!") ? in : out).add(FileSystems.getDefault().getPathMatcher("glob:" + g.replaceFirst("^!", "")));
    }
    List<Path> files;
    // Globs are matched against paths relative to src, so a pattern must not include the
    // src/main/java prefix.
    try (var s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    int n = 0;
    for (Path f : files) {
      Path rel = src.relativize(f);
      // A "!" pattern matters only for a file that some exclude pattern matched; with no exclude
      // patterns every file is linked.
      if (out.stream().anyMatch(m -> m.matches(rel)) && in.stream().noneMatch(m -> m.matches(rel))) continue;
      Files.createDirectories(dst.resolve(rel).getParent());
      // Links point at absolute paths, so edits to existing files are seen without re-running this
      // step, but new files need a re-run.
      Files.createSymbolicLink(dst.resolve(rel), f.toAbsolutePath());
      n++;
    }
    System.out.printf("[android-resources] %d of %d source files in the build%n", n, files.size());
  }

  // ---------------------------------------------------------------- tools
  static void ensureDebianTools(Path aapt2Path, Path fw) throws Exception {
    // When both exist nothing else happens, so the usual path costs two file checks.
    if (Files.isExecutable(aapt2Path) && Files.exists(fw)) return;
    System.out.println("[android-resources] " + aapt2Path + " or " + fw + " missing: installing Debian packages aapt android-framework-res");
    // Root is detected from the user.name property; for any other user both apt-get commands are
    // prefixed with sudo.
    boolean root = "root".equals(System.getProperty("user.name"));
    String sudo = root ? "" : "sudo ";
    run(List.of("sh", "-c", sudo + "apt-get update && DEBIAN_FRONTEND=noninteractive " + sudo + "apt-get install -y aapt android-framework-res"), null);
    // Fails with a clear message when the paths still do not exist after installing.
    if (!Files.isExecutable(aapt2Path) || !Files.exists(fw)) throw new IllegalStateException("aapt2/framework-res still missing after apt-get");
  }

  /**
   * Merges stderr into stdout and returns the combined text; the output is read in full before
   * waitFor(), so a chatty tool cannot stall on a full pipe. On a nonzero exit the output goes to
   * stderr and the exception shows at most the first six arguments.
   */
  static String run(List<String> cmd, Path argsLog) throws Exception {
    // When argsLog is given it receives the command, one argument per line, before the process
    // starts.
    if (argsLog != null) Files.write(argsLog, String.join("\n", cmd).getBytes(StandardCharsets.UTF_8));
    Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String text = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = pr.waitFor();
    if (rc != 0) {
      System.err.println(text);
      throw new IllegalStateException("failed (" + rc + "): " + String.join(" ", cmd.subList(0, Math.min(cmd.size(), 6))) + " ...");
    }
    return text;
  }

  // ---------------------------------------------------------------- R classes
  record Sym(String javaType, String type, String name, String value) {
    /**
     * type/name identifies a resource independent of its id, so a library's symbol can be looked
     * up in the app's linked table.
     */
    String key() { return type + "/" + name; }
    static Sym parse(String l) {
      // "int attr foo 0x7f010000" | "int[] styleable Foo { 0x.., 0x.. }" | "int styleable Foo_bar 0"
      String[] p = l.trim().split(" ", 4);
      // Fewer than four tokens, such as an empty line, yields null.
      return p.length == 4 ? new Sym(p[0], p[1], p[2], p[3]) : null;
    }
  }

  /**
   * Groups lines by resource type into nested classes, e.g. attr lines become R.attr; the TreeMap
   * sorts nested classes by type and lines keep their given order. Both callers pass only lines
   * already accepted by Sym.parse.
   */
  static void writeR(Path genR, String pkg, Collection<String> lines) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    for (String l : lines) {
      Sym s = Sym.parse(l);
      StringBuilder b = types.computeIfAbsent(s.type(), k -> new StringBuilder());
      // The value text is copied verbatim, so a braced int[] value becomes an array initializer
      // and a hex id becomes an int literal.
      if (s.javaType().equals("int[]"))
        b.append("    public static final int[] ").append(s.name()).append(" = ").append(s.value()).append(";\n");
      else
        b.append("    public static final int ").append(s.name()).append(" = ").append(s.value()).append(";\n");
    }
    StringBuilder src = new StringBuilder("/* generated by tools/AndroidResources.java */\npackage " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> t : types.entrySet())
      src.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey()).append("() {}\n")
          .append(t.getValue()).append("  }\n");
    src.append("}\n");
    // E.g. com.example.app gives com/example/app/R.java; an existing file for the same package is
    // overwritten.
    Path f = genR.resolve(pkg.replace('.', '/') + "/R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, src);
  }

  /** The BuildConfig class that Android's Gradle plugin generates: a debug build of the app's manifest version. */
  static void writeBuildConfig(Path genR, Path manifest) throws Exception {
    // Parsed without namespace awareness, so attributes are read by their literal prefixed names
    // such as android:versionCode.
    Element m = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest.toFile()).getDocumentElement();
    // A missing versionCode falls back to 1; a missing versionName becomes the empty string.
    String code = m.getAttribute("android:versionCode"), name = m.getAttribute("android:versionName");
    String src = "/* generated by tools/AndroidResources.java */\npackage " + appPackage + ";\n\npublic final class BuildConfig {\n"
        + "  public static final boolean DEBUG = true;\n"
        + "  public static final String APPLICATION_ID = \"" + appPackage + "\";\n"
        + "  public static final String BUILD_TYPE = \"debug\";\n"
        + "  public static final int VERSION_CODE = " + (code.isEmpty() ? "1" : code) + ";\n"
        + "  public static final String VERSION_NAME = \"" + name + "\";\n}\n";
    // The directory already exists because writeR for the app package runs just before this.
    Path f = genR.resolve(appPackage.replace('.', '/') + "/BuildConfig.java");
    Files.writeString(f, src);
  }

  // ---------------------------------------------------------------- AARs
  static class Aar {
    String name; Path dir; Path classesOut; String pkg;
    /**
     * A missing or unreadable res/ makes Files.walk throw, which counts as no resources; the tree
     * is walked again on each call.
     */
    boolean hasRes() { try (Stream<Path> s = Files.walk(dir.resolve("res"))) { return s.anyMatch(Files::isRegularFile); } catch (IOException e) { return false; } }
    /**
     * True when the AAR has resource files or a non-empty R.txt.
     */
    boolean needsR() throws IOException { Path r = dir.resolve("R.txt"); return hasRes() || (Files.exists(r) && Files.size(r) > 0); }
  }

  static List<Aar> listAars(Path dir, Path classesOut) throws Exception {
    List<Aar> list = new ArrayList<>();
    // A missing directory, e.g. when there are no test AARs, yields an empty list.
    if (!Files.isDirectory(dir)) return list;
    try (Stream<Path> s = Files.list(dir)) {
      // Sorted by path so, within a directory, overlay and class-copy order stay the same between
      // runs.
      for (Path file : s.filter(x -> x.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
        Aar a = new Aar();
        a.name = file.getFileName().toString().replaceAll("\\.aar$", "");
        Path d = dir.resolve(a.name);
        // Unpacked only once; an existing directory of that name is reused as it is.
        if (!Files.isDirectory(d)) unzip(file, d);
        a.dir = d; a.classesOut = classesOut;
        Path m = d.resolve("AndroidManifest.xml");
        if (Files.exists(m)) {
          // The package is the first package="..." found by a regex over the raw text; the XML is
          // not parsed.
          Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(m));
          if (mm.find()) a.pkg = mm.group(1);
        }
        list.add(a);
      }
    }
    return list;
  }

  /**
   * Extracts into a sibling .tmp directory and renames it at the end, so dest exists only after a
   * complete extraction; a leftover .tmp from an interrupted run is removed first.
   */
  static void unzip(Path zip, Path dest) throws IOException {
    Path tmp = Paths.get(dest + ".tmp");
    deleteTree(tmp);
    try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        Path t = tmp.resolve(e.getName()).normalize();
        // Entry names that normalize to a path outside the temp directory, such as ../x, stop the
        // extraction with an IOException.
        if (!t.startsWith(tmp)) throw new IOException("bad entry " + e.getName());
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        // Parents are created because archives need not contain directory entries.
        Files.createDirectories(t.getParent());
        Files.copy(zin, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    Files.move(tmp, dest);
  }

  static void extractClasses(List<Aar> aars) throws Exception {
    // Maps each .class entry path to the AAR that last wrote it, to detect the same class in two
    // AARs.
    Map<String, String> owner = new HashMap<>();
    int dups = 0;
    for (Aar aar : aars) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(aar.dir.resolve("classes.jar"))) jars.add(aar.dir.resolve("classes.jar"));
      if (Files.isDirectory(aar.dir.resolve("libs")))
        try (Stream<Path> s = Files.list(aar.dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
      for (Path jar : jars) {
        try (ZipInputStream zin = new ZipInputStream(Files.newInputStream(jar))) {
          for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
                || n.equals("META-INF/MANIFEST.MF")) continue;
            if (n.endsWith(".class")) {
              String prev = owner.put(n, aar.name);
              // A class repeated inside one AAR is not counted; across AARs every clash is counted
              // but only the first ten are printed.
              if (prev != null && !prev.equals(aar.name) && dups++ < 10)
                System.out.println("[android-resources] WARNING duplicate class " + n + " in " + prev + " and " + aar.name);
            }
            Path target = aar.classesOut.resolve(n);
            Files.createDirectories(target.getParent());
            // Non-class entries such as META-INF service files are copied too, without clash
            // tracking.
            Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
    if (dups > 0) System.out.println("[android-resources] WARNING " + dups + " duplicate classes across AARs");
  }

  // ---------------------------------------------------------------- old-aapt2 compatibility
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@(?:[a-zA-Z0-9_.]+:)?macro/([A-Za-z0-9_.]+)");

  /** res/ as Android 10's aapt2 can compile it: <macro> (aapt2 of API 31+) expanded in place. */
  static Path compatRes(Aar aar) throws IOException {
    // Returns res/ itself when no macros are defined, so a patched copy is made only for AARs that
    // need one.
    Path res = aar.dir.resolve("res");
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
    Map<String, String> macros = new HashMap<>();
    for (Path p : xmls) {
      // Macros are collected only from values* directories but expanded in every XML file under
      // res/.
      if (!p.getParent().getFileName().toString().startsWith("values")) continue;
      String t = Files.readString(p);
      if (!t.contains("<macro")) continue;
      Matcher m = MACRO.matcher(t);
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    if (macros.isEmpty()) return res;
    Path patched = out.resolve("patched-res/" + aar.name);
    // Rebuilt from scratch on each call; it is called only when the library's compiled zip is not
    // cached.
    deleteTree(patched);
    try (Stream<Path> s = Files.walk(res)) {
      for (Path p : s.collect(Collectors.toList())) {
        Path t = patched.resolve(res.relativize(p).toString());
        if (Files.isDirectory(p)) { Files.createDirectories(t); continue; }
        // Non-XML files such as images are copied unchanged.
        if (!p.toString().endsWith(".xml")) { Files.copy(p, t); continue; }
        String text = Files.readString(p);
        // Only files containing "macro" are rewritten; others are written back as read.
        if (text.contains("macro")) {
          text = MACRO.matcher(text).replaceAll("");
          // Definitions are removed first, then references are replaced for up to ten rounds, so
          // nested macros resolve: with a = @macro/b and b = @dimen/x, @macro/a becomes @macro/b,
          // then @dimen/x. Unknown names stay as written, and quoteReplacement keeps '$' and '\'
          // in bodies literal.
          for (int i = 0; i < 10 && MACRO_REF.matcher(text).find(); i++)
            text = MACRO_REF.matcher(text).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
        }
        Files.writeString(t, text);
      }
    }
    System.out.println("[android-resources] " + aar.name + ": expanded " + macros.size() + " <macro> resources (unknown to Android 10 aapt2)");
    return patched;
  }

  // ---------------------------------------------------------------- framework stubs
  static Path frameworkStubs(Path frameworkRes, Path androidAll) throws Exception {
    Path apk = out.resolve("android-stubs.apk");
    // An existing stub apk is returned without checking android-all or framework-res again, so a
    // change to either needs the apk deleted.
    if (Files.exists(apk)) return apk;
    // public resources of the API 29 framework
    Set<String> public29 = new HashSet<>(), all29 = new HashSet<>();
    // Reduces each resource line of aapt2's dump to type/name, with PUBLIC marking public ones;
    // only package 0x01 ids are read.
    Pattern line = Pattern.compile("resource 0x01[0-9a-f]{6} ([a-z-]+)/(\\S+)( PUBLIC)?");
    for (String l : run(List.of(aapt2, "dump", "resources", frameworkRes.toString()), null).split("\n")) {
      Matcher m = line.matcher(l);
      if (m.find()) {
        all29.add(m.group(1) + "/" + m.group(2));
        if (m.group(3) != null) public29.add(m.group(1) + "/" + m.group(2));
      }
    }
    // public resources of the SDK Robolectric runs (android.R in android-all)
    StringBuilder values = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    Map<String, Integer> counts = new TreeMap<>();
    int privateIn29 = 0;
    // A null parent keeps the build's own classpath out, so android.R comes only from the
    // android-all jar; classes load without being initialized.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null)) {
      for (String type : List.of("attr", "id", "style", "string", "dimen", "color", "drawable", "bool", "integer", "fraction", "layout", "anim", "animator", "interpolator", "transition", "xml", "raw", "mipmap", "menu", "array", "plurals")) {
        Class<?> rc;
        // Types absent from android.R in this jar are skipped.
        try { rc = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
        List<Field> fields = new ArrayList<>();
        Map<Integer, Integer> typeIds = new HashMap<>();
        for (Field f : rc.getDeclaredFields()) {
          // Only static int fields are ids; static int[] fields such as styleable arrays are
          // ignored.
          if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
          fields.add(f);
          // The type id is the middle byte of a 0xPPTTEEEE id, e.g. 0x01010000 gives 0x01.
          typeIds.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        }
        // a few API 35 resources (flagged APIs) sit in a second type id, e.g. attr 0x01b7xxxx; aapt2 allows one id per type
        int mainTypeId = typeIds.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(0);
        for (Field f : fields) {
          // Style fields use '_' where resource names use '.', e.g. Theme_Material becomes
          // Theme.Material.
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          // Already public in API 29, so framework-res supplies it and no stub is made.
          if (public29.contains(type + "/" + name)) continue;
          int id = f.getInt(null);
          if (((id >> 16) & 0xff) != mainTypeId) { counts.merge("skipped-" + type, 1, Integer::sum); continue; }
          // Names that exist in API 29 but are not public there are still stubbed; the count only
          // feeds the summary.
          if (all29.contains(type + "/" + name)) privateIn29++;
          String decl = stubDecl(type, name);
          // Types without a value form get neither a stub nor a public id.
          if (decl == null) continue;
          values.append("  ").append(decl).append('\n');
          // Pins the stub to its id from android.R, written as eight hex digits.
          pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
          counts.merge(type, 1, Integer::sum);
        }
      }
    }
    values.append("</resources>\n"); pub.append("</resources>\n");
    Path dir = out.resolve("android-stubs");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/stubs.xml"), values);
    Files.writeString(dir.resolve("res/values/public.xml"), pub);
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    run(List.of(aapt2, "compile", "--dir", dir.resolve("res").toString(), "-o", dir.resolve("res.zip").toString()), null);
    // -x links under package id 0x01, which --allow-reserved-package-id permits; --no-auto-version
    // keeps the declarations in the default configuration.
    run(List.of(aapt2, "link", "-o", apk.toString(), "--manifest", dir.resolve("AndroidManifest.xml").toString(),
        "-x", "--allow-reserved-package-id", "--no-auto-version", dir.resolve("res.zip").toString()), null);
    System.out.println("[android-resources] framework stubs (public in android-all, not public in API 29 framework-res): " + counts
        + (privateIn29 > 0 ? ", " + privateIn29 + " of them private in API 29" : ""));
    return apk;
  }

  /**
   * Only names and ids matter, so values are neutral: an empty style parent, a transparent color,
   * zero or false. Null means the type is not stubbed.
   */
  static String stubDecl(String type, String name) {
    switch (type) {
      case "attr": return "<attr name=\"" + name + "\"/>";
      case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
      case "style": return "<style name=\"" + name + "\" parent=\"\"/>";
      case "string": return "<string name=\"" + name + "\">stub</string>";
      case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
      case "color": return "<color name=\"" + name + "\">#00000000</color>";
      case "bool": return "<bool name=\"" + name + "\">false</bool>";
      case "integer": return "<integer name=\"" + name + "\">0</integer>";
      case "fraction": return "<fraction name=\"" + name + "\">0%</fraction>";
      case "drawable": case "mipmap": return "<item type=\"" + type + "\" name=\"" + name + "\">#00000000</item>";
      default: return null; // file-based types: not referenced by libraries so far
    }
  }

  // ---------------------------------------------------------------- manifest
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  /**
   * Starts from the app manifest and adds, per AAR in list order, its uses-permission elements
   * under the root and the listed component, meta-data and uses-library children under
   * application. Each element is imported, renamed where relative, merged with an existing
   * same-named element, and tools: attributes are stripped before the result is written.
   */
  static Path mergeManifests(Path appManifest, List<Aar> aars) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Namespace awareness is needed for getAttributeNS on android: and tools: attributes.
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(appManifest.toFile());
    Element root = doc.getDocumentElement();
    Element app = firstChild(root, "application");
    // An app manifest without <application> gets an empty one so library components have a parent.
    if (app == null) { app = doc.createElement("application"); root.appendChild(app); }
    for (Aar aar : aars) {
      Path m = aar.dir.resolve("AndroidManifest.xml");
      if (!Files.exists(m)) continue;
      Element lroot = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
      for (Element perm : children(lroot, "uses-permission"))
        mergeInto(doc, root, perm, aar.pkg, "uses-permission");
      Element lapp = firstChild(lroot, "application");
      if (lapp == null) continue;
      for (Element e : children(lapp, null))
        if (Set.of("activity", "activity-alias", "service", "receiver", "provider", "meta-data", "uses-library").contains(e.getLocalName() == null ? e.getTagName() : e.getLocalName()))
          mergeInto(doc, app, e, aar.pkg, null);
    }
    // Runs over the whole merged tree, the app's own elements included.
    stripTools(root);
    Path outFile = out.resolve("AndroidManifest.xml");
    var tf = TransformerFactory.newInstance().newTransformer();
    tf.setOutputProperty(OutputKeys.INDENT, "yes");
    tf.transform(new DOMSource(doc), new StreamResult(outFile.toFile()));
    return outFile;
  }

  /**
   * An element marked tools:node="remove" is skipped. An existing sibling with the same tag and
   * android:name absorbs the new element's missing children, and the new element's own attributes
   * are dropped; otherwise it is appended. Two elements without android:name count as the same
   * name.
   */
  static void mergeInto(Document doc, Element parent, Element libEl, String libPkg, String onlyTag) {
    if ("remove".equals(libEl.getAttributeNS(TOOLS_NS, "node"))) return;
    Element el = (Element) doc.importNode(libEl, true);
    fixNames(el, libPkg);
    String tag = el.getTagName(), name = el.getAttributeNS(ANDROID_NS, "name");
    for (Element existing : children(parent, tag)) {
      if (name.equals(existing.getAttributeNS(ANDROID_NS, "name"))) {
        // same component declared twice (e.g. androidx.startup's InitializationProvider): merge its children
        for (Element c : children(el, null)) {
          String cn = c.getAttributeNS(ANDROID_NS, "name");
          // A child without android:name never counts as present, so unnamed children such as
          // repeated intent-filter elements accumulate.
          boolean present = !cn.isEmpty() && children(existing, c.getTagName()).stream().anyMatch(x -> cn.equals(x.getAttributeNS(ANDROID_NS, "name")));
          if (!present && !"remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) existing.appendChild(c.cloneNode(true));
        }
        return;
      }
    }
    parent.appendChild(el);
  }

  /**
   * Recursively replaces ${applicationId} in every attribute value with the app package and turns
   * relative component names like .Foo into libPkg.Foo; meta-data names are left as written.
   */
  static void fixNames(Element el, String libPkg) {
    NamedNodeMap attrs = el.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      a.setValue(a.getValue().replace("${applicationId}", appPackage));
    }
    String n = el.getAttributeNS(ANDROID_NS, "name");
    String tag = el.getTagName();
    if (libPkg != null && n.startsWith(".") && Set.of("activity", "activity-alias", "service", "receiver", "provider").contains(tag))
      el.setAttributeNS(ANDROID_NS, "android:name", libPkg + n);
    for (Element c : children(el, null)) fixNames(c, libPkg);
  }

  static void stripTools(Element el) {
    NamedNodeMap attrs = el.getAttributes();
    // Iterates backwards because removing an attribute shifts the indices of the NamedNodeMap.
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      // Catches attributes in the tools namespace and also the xmlns declaration that binds it,
      // whatever its prefix.
      if (TOOLS_NS.equals(a.getNamespaceURI()) || (a.getName().startsWith("xmlns:") && TOOLS_NS.equals(a.getValue())))
        el.removeAttributeNode(a);
    }
    for (Element c : children(el, null)) stripTools(c);
  }

  static Element firstChild(Element e, String tag) { List<Element> l = children(e, tag); return l.isEmpty() ? null : l.get(0); }

  /**
   * Direct element children only, in document order; tag is compared with the full prefixed name,
   * and null accepts every element.
   */
  static List<Element> children(Element e, String tag) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && (tag == null || tag.equals(((Element) n).getTagName()))) l.add((Element) n);
    return l;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Reverse path order lists children before their parents, so each directory is empty when
    // deleted; Files.walk does not follow symlinks by default, so links are deleted, not their
    // targets.
    try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
  }
}
