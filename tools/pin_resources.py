#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that src/main/res defines and that an
R$ piece (com/melmeto/acc/app/R$*.java, com/sollelin/auxiliarytools/R$*.java) numbers is pinned
to that number, so R.x.y keeps its value. Run it after adding or removing a resource.
Usage: tools/pin_resources.py [project dir]
"""
import glob
import os
import re
import sys

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), '..'))
res = os.path.join(base, 'src/main/res')
pieces = [os.path.join(base, 'src/main/java', p) for p in ('com/melmeto/acc/app', 'com/sollelin/auxiliarytools')]

numbers = {}  # (type, name) -> value
for folder in pieces:
    for path in glob.glob(os.path.join(folder, 'R$*.java')):
        kind = os.path.basename(path)[2:-5]
        text = open(path, encoding='utf-8').read()
        if kind == 'styleable':
            arrays = {m.group(1): [v.strip() for v in m.group(2).split(',')]
                      for m in re.finditer(r'int\[\]\s+(\w+)\s*=\s*\{([^}]*)\}', text)}
            for m in re.finditer(r'int\s+(\w+)_(\w+)\s*=\s*(\d+);', text):
                values = arrays.get(m.group(1))
                if values and values[int(m.group(3))].isdigit():
                    numbers[('attr', m.group(2))] = int(values[int(m.group(3))])
            continue
        for m in re.finditer(r'int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', text):
            numbers[(kind, m.group(1))] = int(m.group(2), 0)

defined = set()
for path in glob.glob(os.path.join(res, '*', '*')):
    folder = os.path.basename(os.path.dirname(path))
    kind = folder.split('-')[0]
    name = os.path.splitext(os.path.basename(path))[0].split('.')[0]
    text = open(path, encoding='utf-8', errors='replace').read() if path.endswith('.xml') else ''
    if kind == 'values':
        if os.path.basename(path) == 'public.xml':
            continue
        for m in re.finditer(r'<(string|color|dimen|style|bool|integer|array|string-array|integer-array|plurals|attr)\s[^>]*?name="([^"]+)"', text):
            tag = m.group(1)
            kind2 = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
            if tag == 'attr' and m.group(2).startswith('android:'):
                continue
            defined.add((kind2, m.group(2).replace('.', '_')))
        for m in re.finditer(r'<item\s[^>]*?type="(\w+)"[^>]*?name="([^"]+)"|<item\s[^>]*?name="([^"]+)"[^>]*?type="(\w+)"', text):
            kind2, name2 = (m.group(1), m.group(2)) if m.group(1) else (m.group(4), m.group(3))
            defined.add((kind2, name2))
    else:
        defined.add((kind, name))
    for m in re.finditer(r'@\+id/(\w+)', text):
        defined.add(('id', m.group(1)))

# aapt 1 wants attr to be the first type of the package ("First type is not attr!"), which the
# R$ numbers (attr is type 4) can't give: attrs keep the numbers aapt assigns.
pinned = sorted((k, n, numbers[(k, n)]) for k, n in defined if (k, n) in numbers and k != 'attr')
dotted = {}
for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
    for m in re.finditer(r'<style\s[^>]*?name="([^"]+)"', open(path, encoding='utf-8').read()):
        dotted[m.group(1).replace('.', '_')] = m.group(1)
with open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8') as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n')
    f.write('<!-- Written by tools/pin_resources.py from the R$ pieces: do not edit by hand. -->\n<resources>\n')
    # aapt 1 reads public.xml before the layouts, so a pinned id needs its own definition
    for kind, name, value in pinned:
        if kind == 'id':
            f.write('    <item type="id" name="%s"/>\n' % name)
    for kind, name, value in pinned:
        if kind == 'style':
            name = dotted.get(name, name)
        f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, value))
    f.write('</resources>\n')
print('%d resources pinned' % len(pinned))
