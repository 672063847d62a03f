#!/usr/bin/env python3
"""Settles left-out.txt: compiles the app and its tests, moves each file that fails into the list with its
reason, repeats until the build compiles, then rewrites README's last section from the list. A test whose
subject is left out waits in the list too. Run in the project's root:
  tools/fixpoint.py                 # settle the list
  tools/fixpoint.py --retry PREFIX  # take every listed file under PREFIX (or exact path) back in first, then settle
  tools/fixpoint.py --reset         # start from an empty list (recomputes the whole list)
"""
import re, subprocess, sys, collections, os
root = os.getcwd()
def load():
    d = collections.OrderedDict()
    if os.path.exists('left-out.txt'):
        for l in open('left-out.txt'):
            l = l.rstrip('\n')
            if not l.strip() or l.startswith('#'): continue
            p, _, r = l.partition(' ')
            d[p] = r.strip()
    return d
def save(d):
    with open('left-out.txt', 'w') as f:
        for p in sorted(d): f.write(f'{p} {d[p]}\n')
def readme():
    # README's last section repeats the list
    if not os.path.exists('README.md'): return
    s = open('README.md').read()
    mark = '## Left out of the build\n'
    if mark not in s: return
    intro = ('left-out.txt lists the files that don\'t compile yet, a path (under src/main/java, or src/test/java for\n'
             'a test) and its reason a line; `python3 tools/fixpoint.py` keeps it and this section. "missing: X" names\n'
             'what the file uses that the build doesn\'t hold yet.\n\n')
    body = ''.join(f'- `{p}` {r}\n' for p, r in sorted(load().items()))
    open('README.md', 'w').write(s[:s.index(mark) + len(mark)] + '\n' + intro + body)
args = sys.argv[1:]
d = load()
if '--reset' in args: d = collections.OrderedDict()
if '--retry' in args:
    for pre in args[args.index('--retry') + 1:]:
        for p in list(d):
            if p == pre or p.startswith(pre.rstrip('/') + '/'): del d[p]
save(d)
rx = re.compile(r'^\[ERROR\] (?:file://)?' + re.escape(root) + r'/target/(?:src-main|test-src)/(\S+?\.(?:kt|java))[:\]]?.*?(?:\[\d+,\d+\]|\(\d+, \d+\))\s*(.*)$')
for it in range(60):
    r = subprocess.run(['mvn', '-o', '-B', 'test-compile'], capture_output=True, text=True)
    out = r.stdout
    if 'BUILD SUCCESS' in out:
        readme()
        print('compiles; left out:', len(load())); break
    errs = collections.defaultdict(list)
    lines = out.splitlines()
    for i, line in enumerate(lines):
        m = rx.match(line)
        if m:
            msg = m.group(2)
            if 'cannot find symbol' in msg and i + 1 < len(lines): msg += ' ' + lines[i + 1].strip()
            errs[m.group(1)].append(msg)
    if not errs:
        print('\n'.join(l for l in lines if 'ERROR' in l)[:6000]); sys.exit(1)
    d = load()
    for f, msgs in errs.items():
        names = []
        for m in msgs:
            mm = re.search(r"Unresolved reference '([^']+)'", m) or re.search(r'symbol:\s+(?:class|variable|method)\s+(\S+)', m) or re.search(r'package (\S+) does not exist', m)
            if mm and mm.group(1) not in names: names.append(mm.group(1))
        d[f] = ('missing: ' + ', '.join(names[:6])) if names else ('does not compile: ' + re.sub(r'\s+', ' ', msgs[0])[:110])
    save(d)
    print('pass', it, 'left out', len(errs), 'more; total', len(d), flush=True)
