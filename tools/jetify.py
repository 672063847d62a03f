#!/usr/bin/env python3
"""Points library classes built against the support library at the AndroidX classes the app uses,
as Android's Jetifier does when it builds an app: python3 tools/jetify.py CLASS_FILE...

It rewrites the names in each class file's constant pool (the class and its descriptors) and leaves
the rest of the file as it is. ARouter 1.5.2 (arouter-api) hands a route's arguments to a fragment
it makes only when that fragment is a support-library Fragment.
"""
import re, struct, sys

NAMES = {
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
}
PATTERN = re.compile('(' + '|'.join(re.escape(n) for n in NAMES) + ')(?=;|$)')
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, 0
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length].decode('utf-8', 'surrogatepass')
            new = PATTERN.sub(lambda m: NAMES[m.group(1)], text)
            changed += new != text
            raw = new.encode('utf-8', 'surrogatepass')
            out.append(bytes([1]) + struct.pack('>H', len(raw)) + raw)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out), changed


for path in sys.argv[1:]:
    with open(path, 'rb') as f:
        data, changed = jetify(f.read())
    with open(path, 'wb') as f:
        f.write(data)
    print('jetify: %s (%d names)' % (path, changed))
