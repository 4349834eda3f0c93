#!/bin/bash
# Usage: scripts/include-loop.sh [path-regex]  (run in a worktree root)
# Tries to bring into the build every excluded file matching the regex (default: all), then
# re-excludes the files that fail, until the build passes. Prints what came in.
re=${1:-.}
cp excluded-sources.txt /tmp/il.$$.orig
grep -vE "$re" /tmp/il.$$.orig > /tmp/il.$$.keep
grep -E "$re" /tmp/il.$$.orig > /tmp/il.$$.try
: > /tmp/il.$$.fail
for i in $(seq 1 15); do
  sort -u /tmp/il.$$.keep /tmp/il.$$.fail > excluded-sources.txt
  mvn -B -q -o -DskipTests package > /tmp/il.$$.log 2>&1 && { echo "pass $i: build OK"; break; }
  grep -oE "src-included/[^:]+\.(java|kt)" /tmp/il.$$.log | sed 's|.*src-included/||' | sort -u > /tmp/il.$$.new
  n=$(comm -13 /tmp/il.$$.fail /tmp/il.$$.new | wc -l)
  echo "pass $i: $n more failing"
  if [ "$n" = 0 ]; then echo "errors outside excluded-able files:"; grep -E "^e: |ERROR" /tmp/il.$$.log | head -20; break; fi
  sort -u /tmp/il.$$.fail /tmp/il.$$.new -o /tmp/il.$$.fail
done
echo "came in:"; comm -23 <(sort -u /tmp/il.$$.orig) <(sort -u excluded-sources.txt)
