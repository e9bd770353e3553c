#!/usr/bin/env python3
"""Finds which source files compile: runs javac over src/main/java and stubs/, leaves out every file
with an error, and repeats until the rest compiles. Prints the files left out with their first error.
  tools/leftout.py            report only (compiles into a temporary folder; safe beside other runs)
  tools/leftout.py --pom      also writes the list into pom.xml between the LEFT-OUT markers
  tools/leftout.py --show P   prints every error of the files whose path contains P
Needs `mvn generate-sources` to have run once (unpacked AARs, class path in target/)."""
import glob, os, re, subprocess, sys, tempfile

root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
m2 = os.path.expanduser('~/.m2/repository')
if not os.path.exists('target/compile-classpath.txt'):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                    '-Dmdep.outputFile=target/compile-classpath.txt'], check=True)
cp = [p for p in open('target/compile-classpath.txt').read().strip().split(':') if not p.endswith('.aar')]
cp += glob.glob('target/aars/*/classes.jar') + glob.glob('target/aars/*/libs/*.jar')
cp = [p for p in cp if '/monitor/' not in p and '/espresso-idling-resource/' not in p]
proc = [f'{m2}/com/github/bumptech/glide/compiler/4.11.0/compiler-4.11.0.jar',
        f'{m2}/com/github/bumptech/glide/annotations/4.11.0/annotations-4.11.0.jar']

tmp = tempfile.mkdtemp(prefix='leftout-')
res = ['-S', 'src/main/res'] + [x for d in sorted(glob.glob('target/aars/*/res'))
                               if os.listdir(d) and '/monitor/' not in d and '/espresso' not in d
                               for x in ('-S', d)]
pkgs = ['com.netease.nim.uikit'] + [re.search(r'package="([^"]+)"', open(os.path.dirname(d) + '/AndroidManifest.xml').read()).group(1)
                                    for d in res[3::2]]
os.makedirs(tmp + '/r')
r = subprocess.run(['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', 'src/main/AndroidManifest.xml',
                    *res, '-I', '/usr/share/android-framework-res/framework-res.apk', '--extra-packages', ':'.join(pkgs),
                    '-J', tmp + '/r'], capture_output=True, text=True)
if r.returncode:
    print(r.stderr); sys.exit(1)
rfiles = glob.glob(tmp + '/r/**/*.java', recursive=True)
files = sorted(glob.glob('src/main/java/**/*.java', recursive=True) + glob.glob('stubs/**/*.java', recursive=True))
left = {}
while True:
    ok = [f for f in files if f not in left]
    open(tmp + '/args', 'w').write('\n'.join(ok + rfiles))
    r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-source', '8', '-target', '8', '-Xlint:-options',
                        '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
                        '-d', tmp + '/out', '-s', tmp + '/gen', '-cp', ':'.join(cp), '-processorpath', ':'.join(proc),
                        '@' + tmp + '/args'], capture_output=True, text=True)
    errs = {}
    for m in re.finditer(r'^(\S+\.java):(\d+): error: (.*)$', r.stdout + r.stderr, re.M):
        f = os.path.relpath(m.group(1))
        errs.setdefault(f, []).append(f'{m.group(2)}: {m.group(3)}')
    if r.returncode == 0 or not errs:
        break
    new = {f: e for f, e in errs.items() if f in ok}
    if not new:
        print(r.stdout + r.stderr); sys.exit(1)
    left.update(new)
src = [f for f in left if f.startswith('src/main/java/')]
stub = [f for f in left if f.startswith('stubs/')]
print(f'compiled {len(files) - len(left)} of {len(files)} files; left out: {len(src)} in src/main/java, {len(stub)} in stubs/')
if '--show' in sys.argv:
    pat = sys.argv[sys.argv.index('--show') + 1]
    for f in sorted(left):
        if pat in f:
            print(f); [print('   ', e) for e in left[f]]
if '--pom' in sys.argv:
    pom = open('pom.xml').read()
    lines = ''.join(f'            <exclude>{f.split("/", 3)[3] if f.startswith("src/") else f.split("/", 1)[1]}</exclude>\n' for f in sorted(left))
    pom = re.sub(r'<!-- LEFT-OUT-BEGIN -->.*?<!-- LEFT-OUT-END -->',
                 lambda m: '<!-- LEFT-OUT-BEGIN -->\n' + lines + '            <!-- LEFT-OUT-END -->', pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
subprocess.run(['rm', '-rf', tmp])
