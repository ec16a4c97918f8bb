import re, sys, os
# Rewrites AAR value resources into the dialect Debian's aapt (v1) reads.
root = sys.argv[1]
for dp, dn, fn in os.walk(root):
    for f in fn:
        if not f.endswith('.xml'): continue
        p = os.path.join(dp, f); s = open(p, encoding='utf-8').read(); o = s
        if '/values' not in dp:
            s = s.replace('"@id/', '"@+id/')
            s = re.sub(r'\s+android:lStar="[^"]*"', '', s)
            if s != o: open(p, 'w', encoding='utf-8').write(s)
            continue
        s = re.sub(r'\n\s*<attr name="android:lStar"\s*/>', '', s)
        s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
        s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', s)
        def dedupe(m):
            seen = set(); out = []
            for line in m.group(0).split('\n'):
                n = re.search(r'<attr name="([^"]+)"', line)
                if n and n.group(1) in seen and line.strip().endswith('/>'): continue
                if n: seen.add(n.group(1))
                out.append(line)
            return '\n'.join(out)
        s = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, s, flags=re.S)
        if s != o: open(p, 'w', encoding='utf-8').write(s)
