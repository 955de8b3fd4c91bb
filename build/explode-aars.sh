#!/bin/sh
# Explodes each AAR (paths relative to the local Maven repository, the working folder) into
# $1/<its folder in the repository>, and unpacks its classes.jar and libs/*.jar into $2.
set -e
out=$1; classes=$2; shift 2
for aar in "$@"; do
    d="$out/$(dirname "$aar")"
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
    done
done
