#!/usr/bin/env python3
"""Writes each library package's R.java as AGP does: only the symbols listed in that AAR's R.txt, with the values of
the app's full R.java (one resource table, one set of ids). A package with no R.txt (build/r-packages.txt) gets the
full table. usage: r-split.py <gen dir> <app package> <aar dir>... -- <full package>..."""
import os, re, sys
gen, app = sys.argv[1], sys.argv[2]
rest = sys.argv[3:]
aars, full = (rest[:rest.index('--')], rest[rest.index('--') + 1:]) if '--' in rest else (rest, [])
app_r = os.path.join(gen, *app.split('.'), 'R.java')
src = open(app_r, encoding='utf-8').read()
vals, order = {}, []
for cls, body in re.findall(r'public static final class (\w+) \{(.*?)\n    \}', src, re.S):
    body = re.sub(r'/\*.*?\*/', '', body, flags=re.S)
    for m in re.finditer(r'public static final (int(?:\[\])?) (\w+)\s*=\s*(\{.*?\}|[^;]+);', body, re.S):
        vals[(cls, m.group(2))] = (m.group(1), ' '.join(m.group(3).split()))
        order.append((cls, m.group(2)))

def write(pkg, keys):
    by = {}
    for k in keys:
        if k in vals:
            by.setdefault(k[0], []).append(k)
    out = [f'package {pkg};\n\npublic final class R {{']
    for cls in sorted(by):
        out.append(f'    public static final class {cls} {{')
        out += [f'        public static final {vals[k][0]} {k[1]} = {vals[k][1]};' for k in by[cls]]
        out.append('    }')
    out.append('}\n')
    d = os.path.join(gen, *pkg.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w', encoding='utf-8').write('\n'.join(out))

done = {app}
for a in aars:
    m = re.search(r'package="([^"]+)"', open(os.path.join(a, 'AndroidManifest.xml'), encoding='utf-8').read())
    rtxt = os.path.join(a, 'R.txt')
    if not m or m.group(1) in done or m.group(1) in full:
        continue
    keys = [(l.split()[1], l.split()[2]) for l in open(rtxt, encoding='utf-8') if len(l.split()) > 2] if os.path.exists(rtxt) else []
    write(m.group(1), keys)
    done.add(m.group(1))
for p in full:
    if p not in done:
        write(p, order)
