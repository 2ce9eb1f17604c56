#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes beside the app's, and runs Debian's aapt over
# the app's res/ and the AARs' res/, writing R.java for the app and for each AAR package.
set -e
t=target
unpack() { # $1: folder of .aar files, $2: where their classes go
  for a in $t/$1/*.aar; do
    [ -e "$a" ] || continue
    d=$t/unpacked/$(basename "$a" .aar); mkdir -p "$d" "$2"; unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  done
  true
}
unpack aars $t/classes
unpack test-aars $t/test-classes
S=""; P=""
for a in $t/aars/*.aar; do
  d=$t/unpacked/$(basename "$a" .aar)
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
done
m=src/main/AndroidManifest.xml
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M $m -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $S --extra-packages ${P#:} -J $t/generated-sources/r -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=garberia.xpress\n' \
  "$PWD/$t/resources.ap_" "$PWD/$m" > $t/test-classes/com/android/tools/test_config.properties
