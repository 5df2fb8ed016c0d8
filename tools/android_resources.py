#!/usr/bin/env python3
"""Android resource step for a Maven build without Gradle/SDK (run by exec-maven-plugin).

1. unpacks every AAR that maven-dependency-plugin copied: classes.jar (+ libs/*.jar) into the
   class output dir (main AARs -> target/classes, test AARs -> target/test-classes), res/ and R.txt
   into a work dir;
2. rewrites the few aapt2-only constructs in library res/ so Debian's aapt (v10, API 29) takes them;
3. runs aapt once: app res + every library res as overlays -> resources.ap_ and R.txt;
4. writes and compiles R classes: the app package (all symbols) and every library package
   (the symbols of its own R.txt, with the app's ids);
5. writes com/android/tools/test_config.properties for Robolectric.
"""
import argparse, os, re, shutil, subprocess, sys, zipfile

p = argparse.ArgumentParser()
p.add_argument('--manifest', required=True)
p.add_argument('--res', required=True)
p.add_argument('--assets')
p.add_argument('--aars', required=True)
p.add_argument('--test-aars')
p.add_argument('--work', required=True)
p.add_argument('--classes', required=True)
p.add_argument('--test-classes', required=True)
p.add_argument('--javac', default='javac')
p.add_argument('--framework', default='/usr/share/android-framework-res/framework-res.apk')
p.add_argument('--max-api', type=int, default=29, help='API level of --framework')
p.add_argument('--src', help='source tree to copy, less the files listed in --not-yet-built')
p.add_argument('--not-yet-built', help='one path a line, relative to the project root')
p.add_argument('--src-out')
p.add_argument('--extra-r', default='', help='more R packages with every app symbol, comma-separated')
a = p.parse_args()

SKIP = re.compile(r'(^|/)module-info\.class$|^META-INF/(MANIFEST\.MF|[^/]+\.(SF|RSA|DSA|EC))$')


def unpack_classes(zf, dest, origin, seen):
    """Copy one jar's entries into dest. META-INF/services are concatenated, clashing
    *.kotlin_module files get a unique name (Kotlin reads every one of them)."""
    for e in zf.infolist():
        n = e.filename
        if e.is_dir() or SKIP.search(n):
            continue
        data = zf.read(e)
        out = os.path.join(dest, n)
        if n in seen and n.startswith('META-INF/services/'):
            with open(out, 'ab') as f:
                f.write(b'\n' + data)
            continue
        if n in seen and n.endswith('.kotlin_module'):
            out = out[:-len('.kotlin_module')] + '_' + re.sub(r'\W', '_', origin) + '.kotlin_module'
        elif n in seen and n.endswith('.class'):
            seen['#dups'] = seen.get('#dups', 0) + 1
        seen[n] = origin
        os.makedirs(os.path.dirname(out), exist_ok=True)
        with open(out, 'wb') as f:
            f.write(data)


def unpack_aars(aar_dir, classes_dir, lib_root):
    libs, seen = [], {}
    if not aar_dir or not os.path.isdir(aar_dir):
        return libs
    for name in sorted(os.listdir(aar_dir)):
        if not name.endswith('.aar'):
            continue
        base = name[:-4]
        with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
            for e in aar.namelist():
                if e == 'classes.jar' or (e.startswith('libs/') and e.endswith('.jar')):
                    with aar.open(e) as raw, zipfile.ZipFile(raw) as jar:
                        unpack_classes(jar, classes_dir, base, seen)
                elif lib_root and (e.startswith('res/') or e.startswith('assets/') or e in ('AndroidManifest.xml', 'R.txt')) and not e.endswith('/'):
                    aar.extract(e, os.path.join(lib_root, base))
        libs.append(base)
    if seen.get('#dups'):
        print(f'[android-res] warning: {seen["#dups"]} classes exist in more than one AAR (last one wins)')
    return libs


# ---------------------------------------------------------------- library res fixes for aapt v10
FW_ATTRS = set(re.findall(r'android:attr/(\w+)', subprocess.run(
    ['aapt', 'dump', 'resources', a.framework], check=True, capture_output=True, text=True).stdout))
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)


def fix_library_res(res):
    # resource dirs for APIs newer than the framework aapt links against (color-v31 & co.)
    for d in os.listdir(res):
        m = re.search(r'-v(\d+)(-|$)', d)
        if m and int(m.group(1)) > a.max_api:
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
    macros, stand_ins = {}, set()
    for f in files:
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            macros.update((n, v.strip()) for n, v in MACRO.findall(open(f, encoding='utf-8').read()))

    def new_attr(m):                      # <attr name="android:lStar"/> in a declare-styleable
        if m.group(1) in FW_ATTRS:
            return m.group(0)
        stand_ins.add(m.group(1))         # keeps the R.styleable field name X_android_lStar
        return '<attr name="android_%s"' % m.group(1)

    def dedupe(m):                        # aapt v10 rejects an attr twice in one styleable
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            n = re.search(r'<attr\s+name="([^"]+)"\s*/>', line)
            if n and n.group(1) in seen:
                continue
            if n:
                seen.add(n.group(1))
            out.append(line)
        return '\n'.join(out)

    for f in files:
        s = o = open(f, encoding='utf-8').read()
        if os.path.basename(os.path.dirname(f)).startswith('values'):
            s = MACRO.sub('', s)                                                    # aapt2 <macro>
            s = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[0-9.]+%p?)\s*</dimen>',
                       r'<item name="\1" type="dimen" format="fraction">\2</item>', s)  # 30% dimen
            s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', s)
            s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', dedupe, s, flags=re.S)
            s = re.sub(r'<attr\s+name="android:(\w+)"', new_attr, s)
            s = re.sub(r'\s*<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                       lambda m: m.group(0) if m.group(1) in FW_ATTRS else '', s)
        else:
            s = s.replace('="@id/', '="@+id/')            # forward @id refs inside one layout
            s = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in FW_ATTRS else '', s)
        if macros:
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if s != o:
            open(f, 'w', encoding='utf-8').write(s)
    if stand_ins:
        os.makedirs(os.path.join(res, 'values'), exist_ok=True)
        with open(os.path.join(res, 'values', 'zz_newer_framework_attrs.xml'), 'w') as out:
            out.write('<resources>\n' + ''.join(
                '  <attr name="android_%s" format="reference|string|integer|float|boolean|color|dimension|fraction"/>\n'
                % n for n in sorted(stand_ins)) + '</resources>\n')


# ---------------------------------------------------------------- R classes
def read_symbols(path):
    syms = {}
    for line in open(path):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


MISSING = []


def write_r(package, symbols, table, src_root):
    by_type = {}
    for (typ, name), (jtype, _) in sorted(symbols.items()):
        value = table.get((typ, name), (None, None))[1]
        if value is None:        # a color only in a dropped -v31 dir, a symbol of an older dependency
            MISSING.append('%s.R.%s.%s' % (package, typ, name))
            value = '{ }' if jtype == 'int[]' else '0'
        by_type.setdefault(typ, []).append('    public static final %s %s = %s;' % (jtype, name, value))
    d = os.path.join(src_root, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for typ, fields in by_type.items():
            f.write('  public static final class %s {\n%s\n  }\n' % (typ, '\n'.join(fields)))
        f.write('}\n')


def package_of(manifest):
    m = re.search(r'<manifest\b[^>]*?\bpackage="([^"]+)"', open(manifest, encoding='utf-8').read(), re.S)
    return m.group(1) if m else None


def copy_sources():
    """Copies --src to --src-out, leaving out the files that are not yet in the build."""
    root = os.path.dirname(os.path.abspath(a.not_yet_built))
    left_out = set()
    if os.path.exists(a.not_yet_built):
        left_out = {os.path.normpath(os.path.join(root, l.strip())) for l in open(a.not_yet_built) if l.strip() and not l.startswith('#')}
    shutil.rmtree(a.src_out, ignore_errors=True)
    n = 0
    for dp, _, fs in os.walk(a.src):
        for f in fs:
            path = os.path.normpath(os.path.join(dp, f))
            if path in left_out:
                continue
            out = os.path.join(a.src_out, os.path.relpath(path, a.src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)
            n += 1
    print('[android-res] %d source files in the build, %d not yet' % (n, len(left_out)))


def main():
    if a.src:
        copy_sources()
    work = os.path.abspath(a.work)
    shutil.rmtree(work, ignore_errors=True)
    lib_root = os.path.join(work, 'libs')
    os.makedirs(lib_root)
    for d in (a.classes, a.test_classes):
        os.makedirs(d, exist_ok=True)
    libs = unpack_aars(a.aars, a.classes, lib_root)
    unpack_aars(a.test_aars, a.test_classes, None)

    # the app's res goes first (it wins over every library); a copy, since aapt v10 also
    # rejects a forward @id/x reference (a ConstraintLayout classic) in the app's own layouts
    app_res = os.path.join(work, 'app-res')
    shutil.copytree(a.res, app_res)
    for dp, _, fs in os.walk(app_res):
        if not os.path.basename(dp).startswith('values'):
            for f in fs:
                if not f.endswith('.xml'):
                    continue
                path = os.path.join(dp, f)
                s = open(path, encoding='utf-8').read()
                if '="@id/' in s:
                    open(path, 'w', encoding='utf-8').write(s.replace('="@id/', '="@+id/'))
    res_dirs, lib_packages, assets = [app_res], [], os.path.join(work, 'assets')
    if a.assets and os.path.isdir(a.assets):
        shutil.copytree(a.assets, assets)
    for lib in libs:
        d = os.path.join(lib_root, lib)
        if os.path.isdir(os.path.join(d, 'res')):
            fix_library_res(os.path.join(d, 'res'))
            res_dirs.append(os.path.join(d, 'res'))
        if os.path.isdir(os.path.join(d, 'assets')):
            shutil.copytree(os.path.join(d, 'assets'), assets, dirs_exist_ok=True)
        rtxt = os.path.join(d, 'R.txt')
        if os.path.exists(rtxt) and os.path.getsize(rtxt) and os.path.exists(os.path.join(d, 'AndroidManifest.xml')):
            lib_packages.append((package_of(os.path.join(d, 'AndroidManifest.xml')), rtxt))

    apk = os.path.join(work, 'resources.ap_')
    os.makedirs(os.path.join(work, 'aapt-r'))
    cmd = ['aapt', 'package', '-f', '--auto-add-overlay',
           '-M', os.path.abspath(a.manifest), '-I', a.framework,
           '-F', apk, '-J', os.path.join(work, 'aapt-r'), '--output-text-symbols', work]  # no R.txt without -J
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed: ' + ' '.join(cmd))

    table = read_symbols(os.path.join(work, 'R.txt'))
    app_package = package_of(a.manifest)
    src = os.path.join(work, 'r-src')
    write_r(app_package, table, table, src)
    merged = {pkg: dict(table) for pkg in a.extra_r.split(',') if pkg}
    for pkg, rtxt in lib_packages:
        if pkg and pkg != app_package:
            merged.setdefault(pkg, {}).update(read_symbols(rtxt))
    for pkg, syms in merged.items():
        write_r(pkg, syms, table, src)
    sources = [os.path.join(dp, f) for dp, _, fs in os.walk(src) for f in fs]
    subprocess.run([a.javac, '-nowarn', '-encoding', 'UTF-8', '-d', a.classes] + sources, check=True)

    props = os.path.join(a.test_classes, 'com', 'android', 'tools', 'test_config.properties')
    os.makedirs(os.path.dirname(props), exist_ok=True)
    with open(props, 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
                % (os.path.abspath(a.manifest), apk, app_package))
    print('[android-res] %d AARs, %d res dirs, R for %d packages, %s' % (len(libs), len(res_dirs), len(merged) + 1, apk))
    if MISSING:
        print('[android-res] %d library R fields have no resource here and are 0, e.g. %s'
              % (len(MISSING), ', '.join(MISSING[:3])))


main()
