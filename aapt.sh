#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar-files, puts their
# classes.jar (and libs/*.jar) contents into target/classes, then compiles the app's res/
# plus every AAR's res/ with Debian's aapt (aapt1) against framework-res.apk (API 29):
# R.java for the app package and for every library package with resources (same ids),
# and target/resources.ap_ for Robolectric.
# The app's assets go into the same APK.
# Usage: aapt.sh <project basedir> <project build dir> <java.home>
set -euo pipefail
base=$1; out=$2; jar=$3/bin/jar
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
res=(-S "$base/src/main/res")          # app first: the first -S wins
pkgs=()
for aar in "$out"/aar-files/*.aar; do
  d=$out/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && "$jar" xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && (cd "$out/classes" && "$jar" xf "$j")
    done
    rm -rf "$out/classes/META-INF"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$base/src/main/assets" \
  "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$out/generated-sources/r" \
  -F "$out/resources.ap_"
