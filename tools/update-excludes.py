#!/usr/bin/env python3
"""Recomputes the build's exclusion list: the source files that don't compile yet.

Compiles every file of src/main/java and stubs/ with javac (no source path), drops the files with
errors, and repeats until the rest compiles on its own; then writes the dropped files into the
BEGIN/END EXCLUDES block of pom.xml. Run `mvn generate-sources` first (R classes, AAR classes).
"""
import glob, os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
cpfile = os.path.join(tempfile.mkdtemp(), 'cp.txt')
subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile], check=True)
cp = [p for p in open(cpfile).read().strip().split(':') if not p.endswith('.aar')] + ['target/classes']
lombok = [p for p in cp if '/lombok/' in p][0]
roots = ['src/main/java', 'stubs']
srcs = sorted(f for r in roots for f in glob.glob(r + '/**/*.java', recursive=True))
gen = sorted(glob.glob('target/generated-sources/r/**/*.java', recursive=True))
out = tempfile.mkdtemp()
excluded = set()
while True:
    files = [s for s in srcs if s not in excluded]
    argfile = os.path.join(out, 'files.txt')
    open(argfile, 'w').write('\n'.join(files + gen))
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-sourcepath', '',
                        '-processorpath', lombok, '-cp', ':'.join(cp), '-d', out, '-encoding', 'UTF-8', '@' + argfile],
                       capture_output=True, text=True)
    bad = set(re.findall(r'^(\S+\.java):\d+: error', r.stderr, re.M))
    if bad & set(gen):
        sys.exit('errors in generated R classes:\n' + r.stderr[:3000])
    print(len(files), 'files,', len(bad), 'with errors', flush=True)
    if not bad:
        break
    excluded |= bad
rel = sorted(re.sub(r'^(src/main/java|stubs)/', '', f) for f in excluded)
block = ''.join(f'            <exclude>{f}</exclude>\n' for f in rel)
pom = open('pom.xml').read()
pom = re.sub(r'(BEGIN EXCLUDES -->\n).*?( *<!-- END EXCLUDES)', lambda m: m.group(1) + block + m.group(2), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print(len(srcs) - len(excluded), 'files in the build,', len(excluded), 'excluded')
