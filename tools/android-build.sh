#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin fetched (Maven puts no AAR on a class path) and
# compiles the app's resources with Debian's aapt, writing R for the app and its libraries.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/aar" "$target/aapt" "$target/generated-sources/r"

unpack() { # aar, class output dir
  local name dir
  name="$(basename "$1" .aar)"
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    # aapt 1 rejects <id name="x"/> and attr formats on android: attrs inside declare-styleable.
    if [ -d "$dir/res/values" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  return 0
}

res_args=(-S "$base/src/main/res")
for aar in "$target"/aar-files/*.aar; do
  unpack "$aar" "$target/classes"
  name="$(basename "$aar" .aar)"
  [ -d "$target/aar/$name/res" ] && res_args+=(-S "$target/aar/$name/res")
done
for aar in "$target"/aar-test-files/*.aar; do
  unpack "$aar" "$target/test-classes"
done

packages=com.module
packages+=:androidx.appcompat:androidx.appcompat.resources:androidx.cardview:androidx.constraintlayout.widget
packages+=:androidx.core:androidx.databinding.library:androidx.databinding.library.baseAdapters:androidx.fragment
packages+=:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate
packages+=:androidx.startup:androidx.viewpager2:androidx.work:com.airbnb.lottie:com.bumptech.glide:com.google.android.gms.common

aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$packages" \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/aapt/resources.ap_"
