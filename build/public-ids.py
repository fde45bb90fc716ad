#!/usr/bin/env python3
"""Writes res/values/public.xml lines that keep the ids of the first commit's R$*.java files.

Arguments: the source tree holding the R$<type>.java files, and an R.java that aapt made without
public ids (it tells which names are defined). Only defined names are pinned. Where two R$ files
give one name two values, build/id-clashes.txt says which value is kept.
"""
import os, re, sys

src, probe = sys.argv[1], sys.argv[2]
FIELD = re.compile(r'public static (?:final )?int (\w+) = (-?\d+|0x[0-9a-fA-F]+);')
ids = {}
for root, _, files in os.walk(src):
    for f in sorted(files):
        m = re.fullmatch(r'R\$(\w+)\.java', f)
        if not m or m.group(1) in ('styleable', 'attr', 'anim'):  # aapt1 needs attr as type 1 (the first commit's anims are type 1 too)
            continue
        kind = m.group(1)
        for name, value in FIELD.findall(open(os.path.join(root, f), encoding='utf-8').read()):
            ids.setdefault((kind, name), set()).add(int(value, 0) & 0xffffffff)

kept = {}
clash_file = os.path.join(os.path.dirname(__file__), 'id-clashes.txt')
if os.path.exists(clash_file):
    for line in open(clash_file):
        line = line.split('#')[0].split()
        if len(line) == 3:
            kept[(line[0], line[1])] = int(line[2], 0)

defined = set()
kind = None
for line in open(probe, encoding='utf-8'):
    m = re.search(r'public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r'public static final int (\w+)=', line)
    if m and kind != 'styleable':
        defined.add((kind, m.group(1)))

used = {}
out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for (kind, name), values in sorted(ids.items()):
    if (kind, name) not in defined:
        continue
    value = kept.get((kind, name), min(values))
    if value in used:
        continue
    used[value] = (kind, name)
    out.append(f'    <public type="{kind}" name="{name}" id="0x{value:08x}"/>')
    if kind == 'id':  # an id made by @+id in a layout counts as undefined for a public line
        out.append(f'    <item type="id" name="{name}"/>')
out.append('</resources>')
print('\n'.join(out))
