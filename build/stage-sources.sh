#!/bin/bash
# Copies src/main/java into target/src, less the files named in build/excluded.txt: one path
# under src/main/java a line, or a folder ending in '/'; '#' starts a comment. Both compilers
# read target/src.
set -e
cd "$(dirname "$0")/.."
rm -rf target/src; mkdir -p target/src
sed 's/#.*//; s/\s*$//' build/excluded.txt | grep -v '^$' > target/excluded.list || true
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > target/all.list
awk 'NR==FNR { if ($0 ~ /\/$/) dirs[$0]; else files[$0]; next }
     { if ($0 in files) next; for (d in dirs) if (index($0, d) == 1) next; print }' \
  target/excluded.list target/all.list > target/included.list
(cd src/main/java && tar cf - -T ../../../target/included.list) | (cd target/src && tar xf -)
echo "stage-sources: $(wc -l < target/included.list) of $(wc -l < target/all.list) files built"
