#!/usr/bin/env python3
"""Run by Maven (generate-sources) from the project's folder. Unpacks the AARs that Maven copied
to target/aars: their classes into target/classes, their res/ into target/aar/* with the aapt2-only
forms rewritten for Debian's aapt 1. Then aapt compiles the app's and the libraries' resources
into target/resources.ap_ and writes R for the app and for each library package that has or reads
resources into target/generated-sources/r. Last, Robolectric's test_config.properties names the .ap_."""
import os, re, shutil, subprocess, sys, zipfile

T = os.path.abspath('target')
MANIFEST, RES = os.path.abspath('src/main/AndroidManifest.xml'), os.path.abspath('src/main/res')
APK, GEN = T + '/resources.ap_', T + '/generated-sources/r'
R_PACKAGE = 'com.android.inputmethod.latin'
KEEP_R = {'androidx.lifecycle.runtime', 'com.android.billingclient'}  # R classes held in src/main/java


def package(lib):
    return re.search(r'package="([^"]+)"', open(lib + '/AndroidManifest.xml').read()).group(1)


def unpack(aar, lib, r_refs):
    with zipfile.ZipFile(aar) as z:
        z.extractall(lib)
    jars = [lib + '/classes.jar'] + [lib + '/libs/' + j for j in os.listdir(lib + '/libs')] \
        if os.path.isdir(lib + '/libs') else [lib + '/classes.jar']
    for jar in filter(os.path.exists, jars):
        with zipfile.ZipFile(jar) as z:
            z.extractall(T + '/classes')
            for n in z.namelist():
                if n.endswith('.class'):
                    r_refs.update(m.decode().replace('/', '.') for m in re.findall(rb'([a-z][\w/]*)/R\$', z.read(n)))
    for d in os.listdir(lib + '/res') if os.path.isdir(lib + '/res') else []:
        m = re.search(r'-v(\d+)', d)
        if m and int(m.group(1)) >= 31:  # aapt's framework-res is API 29
            shutil.rmtree(lib + '/res/' + d)


def drop_format(m):
    return re.sub(r'<attr\b[^>]*name="android:[^>]*>', lambda a: re.sub(r'\s*format="[^"]*"', '', a.group(0)), m.group(0))


def rewrite(files):
    macros, texts = {}, {}
    for f in files:
        s = open(f, encoding='utf-8').read()
        d = os.path.basename(os.path.dirname(f))
        if d.startswith('values'):
            s = re.sub(r'<id\b([^>]*?)\s*/>', r'<item type="id"\1/>', s)
            s = re.sub(r'<declare-styleable\b.*?</declare-styleable>', drop_format, s, flags=re.S)
            s = re.sub(r'<attr name="android:lStar"\s*/>', '', s)  # API 31; R field added below
            s = re.sub(r'<dimen name="([^"]*)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', s)
            macros.update((n, v.strip()) for n, v in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', s))
            s = re.sub(r'\s*<macro name="[^"]*">[^<]*</macro>', '', s)
        if d.startswith('layout'):
            s = s.replace('"@id/', '"@+id/')
        texts[f] = s
    for f, s in texts.items():
        while '@macro/' in s:
            s = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], s)
        open(f, 'w', encoding='utf-8').write(s)


def defines(lib):  # whether the library's res/ defines anything
    return any(not re.fullmatch(r'(<\?xml[^>]*>)?\s*<resources>\s*</resources>\s*', open(os.path.join(r, f), errors='replace').read())
               for r, _, fs in os.walk(lib + '/res') for f in fs)


def newest(*paths):
    return max([os.path.getmtime(p) for p in paths if os.path.exists(p)] +
               [os.path.getmtime(os.path.join(r, f)) for p in paths for r, ds, fs in os.walk(p) for f in ds + fs])


def main():
    libs = [T + '/aar/' + n[:-4] for n in sorted(os.listdir(T + '/aars'))]
    stamp = T + '/classes/aar-r-refs'  # packages whose R the libraries read
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < newest(T + '/aars'):
        shutil.rmtree(T + '/aar', ignore_errors=True)
        r_refs = set()
        for lib in libs:
            unpack(lib.replace('/aar/', '/aars/') + '.aar', lib, r_refs)
        rewrite([os.path.join(r, f) for lib in libs for r, _, fs in os.walk(lib + '/res') for f in fs if f.endswith('.xml')])
        open(stamp, 'w').write('\n'.join(sorted(r_refs)))
    props = T + '/test-classes/com/android/tools/test_config.properties'
    os.makedirs(os.path.dirname(props), exist_ok=True)
    open(props, 'w').write('android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n'
                           % (APK, MANIFEST, R_PACKAGE))
    if os.path.isdir(GEN) and os.path.exists(APK) and os.path.getmtime(APK) > newest(MANIFEST, RES, stamp, __file__):
        return
    refs = set(open(stamp).read().split())
    extra = {package(lib) for lib in libs if package(lib) in refs or defines(lib)} - KEEP_R
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST, '-S', RES,
           '-I', '/usr/share/android-framework-res/framework-res.apk', '-J', GEN, '-F', APK,
           '--custom-package', R_PACKAGE, '--extra-packages', ':'.join(sorted(extra))]
    for lib in libs:
        cmd += ['-S', lib + '/res'] if os.path.isdir(lib + '/res') and os.listdir(lib + '/res') else []
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode:
        sys.exit(p.stdout + p.stderr + 'aapt failed')
    for f in [os.path.join(r, 'R.java') for r, _, fs in os.walk(GEN) if 'R.java' in fs]:
        s = re.sub(r'\s*/\*\*.*?\*/', '', open(f).read(), flags=re.S)  # javadoc, 80% of it
        if f.endswith('/androidx/core/R.java'):  # core's code reads this API 31 index
            s = re.sub(r'\n\s*public static final int ColorStateListItem_(lStar\s*=\s*\w+;)',
                       r'\n        public static final int ColorStateListItem_android_\1\g<0>', s)
        open(f, 'w').write(s)


main()
