#!/usr/bin/env bash
# Copies src/main/java into TARGET_DIR/build-src less the files that build/excluded-sources.txt
# names (files of other versions kept out of the build; README names each with its reason).
# Usage: build/copy-sources.sh TARGET_DIR
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out="$1/build-src"
rm -rf "$out"
mkdir -p "$1"
cp -r "$root/src/main/java" "$out"
grep -v '^\s*\(#\|$\)' "$root/build/excluded-sources.txt" | sed 's/\s*#.*//' | while read -r f; do rm -f "$out/$f"; done
