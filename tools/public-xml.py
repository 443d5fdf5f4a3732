#!/usr/bin/env python3
"""Writes OUT/values/public.xml that pins every resource defined in RES to the id that the committed
R.java files give it: python3 public-xml.py SRC RES OUT."""
import os
import re
import sys

src, res, out = sys.argv[1:4]
field_re = re.compile(r'public static (?:final )?int ([A-Za-z0-9_]+) = (-?\d+|0x[0-9a-fA-F]+);')
class_re = re.compile(r'public static final class ([a-z]+) \{')
ids = {}
for root, _, files in os.walk(src):
    if "R.java" in files:
        rtype = None
        for line in open(os.path.join(root, "R.java"), encoding="utf-8"):
            c = class_re.search(line)
            if c:
                rtype = c.group(1)
            f = field_re.search(line)
            if f and rtype and rtype != "styleable":
                ids[(rtype, f.group(1))] = int(f.group(2), 0)

defined = {}
value_re = re.compile(r'<(string|color|dimen|bool|integer|array|string-array|integer-array|plurals|style|attr|item|declare-styleable|drawable|fraction)\b([^>]*)>')
type_of = {"string-array": "array", "integer-array": "array"}
for d in os.listdir(res):
    rtype = d.split("-")[0]
    for f in os.listdir(os.path.join(res, d)):
        p = os.path.join(res, d, f)
        text = open(p, encoding="utf-8", errors="replace").read()
        if rtype == "values":
            for tag, attrs in value_re.findall(text):
                m = re.search(r'\bname="([^"]+)"', attrs)
                if not m:
                    continue
                t = type_of.get(tag, tag)
                if tag == "item":
                    tm = re.search(r'\btype="([^"]+)"', attrs)
                    if not tm:
                        continue
                    t = tm.group(1)
                if t == "declare-styleable":
                    continue
                if ":" in m.group(1):
                    continue
                defined[(t, m.group(1).replace(".", "_"))] = m.group(1)
        else:
            defined[(rtype, f.split(".")[0])] = f.split(".")[0]
        if f.endswith(".xml"):
            for name in re.findall(r'@\+id/([A-Za-z0-9_]+)', text):
                defined[("id", name)] = name

os.makedirs(os.path.join(out, "values"), exist_ok=True)
with open(os.path.join(out, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
    for (rtype, name), value in sorted(ids.items()):
        if (rtype, name) in defined:
            f.write(f'    <public type="{rtype}" name="{defined[(rtype, name)]}" id="0x{value & 0xffffffff:08x}" />\n')
    f.write("</resources>\n")
