#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml from the first commit's R.java files.

The R.java files in src/main/java keep their numeric values. aapt assigns those values only to what
public.xml pins, and pins only resources that src/main/res defines (every id is declared in ids.xml).
Run it after adding resources: python3 tools/pin_ids.py
"""
import collections, glob, os, re, xml.etree.ElementTree as ET

ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
RES = os.path.join(ROOT, 'src/main/res')
TYPES = {1: 'anim', 4: 'attr', 5: 'bool', 6: 'color', 7: 'dimen', 8: 'drawable', 9: 'id', 10: 'integer',
         12: 'layout', 15: 'mipmap', 17: 'raw', 18: 'string', 19: 'style', 21: 'xml'}


def first_commit_ids():
    ids = {}
    for f in glob.glob(os.path.join(ROOT, 'src/main/java/**/R.java'), recursive=True):
        for name, value in re.findall(r'static int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(f).read()):
            value = int(value, 0)
            kind = TYPES.get((value >> 16) & 0xff)
            if kind and value >> 24 == 0x7f:
                ids[(kind, name)] = value
    return ids


def defined():
    have = collections.defaultdict(dict)  # kind -> R name -> resource name
    for d in os.listdir(RES):
        kind = d.split('-')[0]
        for f in os.listdir(os.path.join(RES, d)):
            path = os.path.join(RES, d, f)
            if kind != 'values':
                name = f.split('.')[0]
                have[kind][name] = name
                continue
            if f in ('public.xml', 'ids.xml'):
                continue
            for e in ET.parse(path).getroot():
                name, tag = e.get('name'), e.tag
                if tag == 'item':
                    tag = e.get('type')
                elif tag == 'declare-styleable':
                    for a in e.iter('attr'):
                        if not a.get('name').startswith('android:'):
                            have['attr'][a.get('name')] = a.get('name')
                    continue
                elif tag.endswith('-array'):
                    tag = 'array'
                have[tag][name.replace('.', '_')] = name
    return have


def main():
    ids, have = first_commit_ids(), defined()
    pins, declared = [], []
    for (kind, rname), value in sorted(ids.items(), key=lambda kv: kv[1]):
        if kind == 'id':
            declared.append(rname)  # aapt takes an id as defined for public.xml only from res/values
            pins.append((kind, rname, value))
        elif rname in have[kind]:
            pins.append((kind, have[kind][rname], value))
    with open(os.path.join(RES, 'values/ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/pin_ids.py -->\n<resources>\n')
        f.writelines(f'    <item type="id" name="{n}"/>\n' for n in declared)
        f.write('</resources>\n')
    with open(os.path.join(RES, 'values/public.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- written by tools/pin_ids.py -->\n<resources>\n')
        f.writelines(f'    <public type="{k}" name="{n}" id="0x{v:08x}"/>\n' for k, n, v in pins)
        f.write('</resources>\n')
    print(len(pins), 'pinned,', len(declared), 'ids declared')


main()
