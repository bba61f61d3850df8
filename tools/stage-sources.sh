#!/bin/bash
# Copies src/main/java into the build's source folder, leaving out the files that
# build-exclude.txt lists (one path per line, relative to src/main/java; # starts a comment).
# Usage: stage-sources.sh PROJECT_ROOT OUT_DIR
set -e
root=$1 out=$2
# The classes of an earlier build go too, so nothing left out can still be found there.
rm -rf "$out" "$(dirname "$out")/classes" && mkdir -p "$out"
(cd "$root/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$out.all"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$root/build-exclude.txt" | sort -u > "$out.excluded"
comm -23 "$out.all" "$out.excluded" | (cd "$root/src/main/java" && while read -r f; do mkdir -p "$out/$(dirname "$f")"; cp "$f" "$out/$f"; done)
