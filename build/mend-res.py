#!/usr/bin/env python3
"""Mends an unpacked AAR's res/ folder for Debian's aapt v1 (see build/prepare.sh):
inlines <macro>s, writes <id name=..> as <item type="id">, drops format= on android: attrs in
declare-styleable, makes forward @id/ references @+id/ outside values, and writes percent dimens as fractions."""
import os, re, sys

res = sys.argv[1]
macros = {}
for d in os.listdir(res):
    if d.startswith('values'):
        for f in os.listdir(os.path.join(res, d)):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(res, d, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
for d in os.listdir(res):
    for f in os.listdir(os.path.join(res, d)):
        p = os.path.join(res, d, f)
        if not f.endswith('.xml'):
            continue
        s = o = open(p, encoding='utf-8').read()
        for _ in range(3):
            s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
        if d.startswith('values'):
            s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
            s = re.sub(r'<id name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr name="android:([A-Za-z0-9_]+)"\s+format="[^"]*"', r'<attr name="android:\1"', s)
            s = re.sub(r'<attr format="[^"]*"\s+name="android:', r'<attr name="android:', s)
            s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
        else:
            s = re.sub(r'"@id/', '"@+id/', s)
        if s != o:
            open(p, 'w', encoding='utf-8').write(s)
