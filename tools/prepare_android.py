#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do.

- unpacks classes.jar and libs/*.jar of every AAR (target/aar/main into target/classes,
  test-only ones into target/test-classes), since Maven puts no AAR on a class path;
- copies each AAR's res with the rewrites Debian's aapt 1 needs, then links the app's
  src/main/res with all of them: R classes go to target/generated-sources/r, the resource
  table to target/resources.ap_;
- copies src/main/java less the files on out-of-build.txt to target/generated-sources/app;
- writes Robolectric's test_config.properties for the binary resources.
Usage: prepare_android.py <project dir>
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.melmeto.acc.app'
# R classes the project's own code reads besides the app's
OWN_PACKAGES = ['com.sollelin.auxiliarytools']


def unpack_classes(aar, dest, stamp_dir):
    stamp = os.path.join(stamp_dir, os.path.basename(aar) + '.unpacked')
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                tmp = os.path.join(stamp_dir, 'tmp.jar')
                with open(tmp, 'wb') as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(tmp) as jar:
                    for entry in jar.namelist():
                        # kotlinc finds a library's top-level functions through its .kotlin_module
                        if entry.endswith('/') or (entry.startswith('META-INF/')
                                                   and not entry.endswith('.kotlin_module')):
                            continue
                        jar.extract(entry, dest)
                os.remove(tmp)
    open(stamp, 'w').close()


def rewrite(path, data):
    text = data.decode('utf-8')
    if re.search(r'/values[^/]*/[^/]+$', path):
        text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
        # android:lStar (API 31) is unknown to framework-res 29: an app attr of the same R field
        # name (ColorStateListItem_android_lStar, which core reads) takes its place, never set
        text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '<attr format="float" name="android_lStar"/>', text)
        text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
        text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    else:
        text = text.replace('"@id/', '"@+id/')
    return text.encode('utf-8')


def extract_res(aar, dest):
    """Returns (manifest package, whether the AAR has resources)."""
    with zipfile.ZipFile(aar) as z:
        manifest = z.read('AndroidManifest.xml').decode('utf-8')
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        entries = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        if not entries:
            return package, False
        if not os.path.isdir(dest):
            for name in entries:
                out = os.path.join(dest, name)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(name)
                if name.endswith('.xml'):
                    data = rewrite(name, data)
                with open(out, 'wb') as f:
                    f.write(data)
        return package, True


def aars(folder):
    d = os.path.join(target, 'aar', folder)
    return sorted(os.path.join(d, f) for f in os.listdir(d) if f.endswith('.aar')) if os.path.isdir(d) else []


def main():
    classes = os.path.join(target, 'classes')
    test_classes = os.path.join(target, 'test-classes')
    stamps = os.path.join(target, 'aar', 'stamps')
    for d in (classes, test_classes, stamps):
        os.makedirs(d, exist_ok=True)

    main_aars = aars('main')
    main_names = {os.path.basename(a) for a in main_aars}
    for aar in main_aars:
        unpack_classes(aar, classes, stamps)
    for aar in aars('test'):
        if os.path.basename(aar) not in main_names:
            unpack_classes(aar, test_classes, stamps)

    res_dirs, packages = [], []
    for aar in main_aars:
        dest = os.path.join(target, 'aar', 'res', os.path.basename(aar)[:-4])
        package, has_res = extract_res(aar, dest)
        if has_res:
            res_dirs.append(os.path.join(dest, 'res'))
            if package not in packages:
                packages.append(package)

    r_dir = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src/main/AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', r_dir, '-F', apk,
           '-S', os.path.join(base, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    assets = os.path.join(base, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['--extra-packages', ':'.join(OWN_PACKAGES + packages)]
    subprocess.run(cmd, check=True)

    listed = set()
    with open(os.path.join(base, 'out-of-build.txt')) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith('#'):
                listed.add(line)
    src = os.path.join(base, 'src/main/java')
    app_dir = os.path.join(target, 'generated-sources', 'app')
    shutil.rmtree(app_dir, ignore_errors=True)
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            if os.path.relpath(path, base) in listed:
                continue
            out = os.path.join(app_dir, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copy2(path, out)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src/main/AndroidManifest.xml'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


main()
