#!/usr/bin/env python3
"""Writes the R class of each unpacked AAR (target/aars/*/R.txt names, package from its manifest)
with the final ids that aapt gave (target/aapt/R.txt), into target/generated-sources/r."""
import os, re, sys

t = sys.argv[1]
final = {}
for line in open(os.path.join(t, 'aapt', 'R.txt')):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    final[(typ, name)] = (kind, value)
done = set()
for aar in sorted(os.listdir(os.path.join(t, 'aars'))):
    d = os.path.join(t, 'aars', aar)
    if not os.path.exists(os.path.join(d, 'R.txt')):
        continue
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read()).group(1)
    if pkg in done or os.path.exists(os.path.join(t, 'generated-sources', 'r', *pkg.split('.'), 'R.java')):
        continue
    done.add(pkg)
    types = {}
    for line in open(os.path.join(d, 'R.txt')):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            types.setdefault(parts[1], []).append(parts[2])
    out = [f'package {pkg};', 'public final class R {']
    for typ, names in types.items():
        out.append(f'  public static final class {typ} {{')
        for n in names:
            kind, value = final[(typ, n)]
            if kind == 'int[]':
                out.append(f'    public static final int[] {n} = {value};')
            else:
                out.append(f'    public static final int {n} = {value};')
        out.append('  }')
    out.append('}')
    p = os.path.join(t, 'generated-sources', 'r', *pkg.split('.'))
    os.makedirs(p, exist_ok=True)
    open(os.path.join(p, 'R.java'), 'w').write('\n'.join(out) + '\n')
