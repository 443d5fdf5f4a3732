#!/usr/bin/env python3
"""Expands Material's <macro> resources, which Debian's aapt2 doesn't know: python3 expand-macros.py RES_DIR."""
import os
import re
import sys

res = sys.argv[1]
macro_re = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for d in os.listdir(res):
    if not d.startswith("values"):
        continue
    for f in os.listdir(os.path.join(res, d)):
        p = os.path.join(res, d, f)
        text = open(p, encoding="utf-8").read()
        found = macro_re.findall(text)
        if found:
            macros.update({n: v.strip() for n, v in found})
            open(p, "w", encoding="utf-8").write(macro_re.sub("", text))
for n in macros:  # a macro may point at another macro
    while macros[n].startswith("@macro/"):
        macros[n] = macros[macros[n][len("@macro/"):]]
ref_re = re.compile(r'@macro/([A-Za-z0-9_.]+)')
for root, _, files in os.walk(res):
    for f in files:
        if f.endswith(".xml"):
            p = os.path.join(root, f)
            text = open(p, encoding="utf-8").read()
            if "@macro/" in text:
                open(p, "w", encoding="utf-8").write(ref_re.sub(lambda m: macros[m.group(1)], text))
