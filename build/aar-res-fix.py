#!/usr/bin/env python3
"""aapt2-only syntax in an unpacked AAR's res/ that Debian's aapt (v1) rejects, rewritten in place:
<macro name="m">v</macro> is inlined at each @macro/m and dropped; a format on an android: attr inside a
declare-styleable is dropped; a fraction <dimen> becomes an <item type="dimen">; a forward @id/ in a layout becomes @+id/. usage: aar-res-fix.py <res dir>"""
import os, re, sys
res = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    if '/values' in f:
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
for f in files:
    t = open(f, encoding='utf-8').read()
    n = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    for _ in range(3):
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), n)
    n = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', n)
    n = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', n)
    if '/values' not in f:
        n = n.replace('"@id/', '"@+id/')
    if n != t:
        open(f, 'w', encoding='utf-8').write(n)
