#!/usr/bin/env bash
# Unpacks the AndroidX AARs (classes into target/classes, resources for aapt) and runs aapt once
# to make every R class and the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}; GEN=$T/generated-sources/r
mkdir -p $T/classes $GEN $T/aar
res=(); pkgs=(cn.obvetro.lib_res)
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    # aapt 1 rejects format= on android: attrs inside styleables
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g; s/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
  fi
  if [ -d "$d/res/values" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J $GEN -F $T/resources.ap_ \
  --extra-packages "$extra" -S src/main/res "${res[@]}" -A src/main/assets
