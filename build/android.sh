#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into <target>/aars: their classes go into
# <target>/classes, their res and manifests beside them. Then Debian's aapt links the app's res with
# theirs, writes the R classes into <r dir> and the resource apk that Robolectric loads, and the
# test config that points Robolectric at it.
# Usage: build/android.sh <target dir> <framework-res.apk> <r dir>
set -euo pipefail
target=$1 framework=$2 rdir=$3
base=$(pwd)
work=$target/aar
rm -rf "$work" "$rdir"
mkdir -p "$work" "$rdir" "$target/classes"
packages=()
resources=()
for aar in "$target"/aars/*.aar; do
  dir=$work/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qqo "$aar" classes.jar 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" || [ $? -eq 11 ]
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$target/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ]; then
    # aapt 1 doesn't read some aapt2-era syntax; these copies are rewritten in its older forms.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    resources+=(-S "$dir/res")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^$' | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 \
  --target-sdk-version 29 -M src/main/AndroidManifest.xml -I "$framework" -S src/main/res \
  "${resources[@]}" --extra-packages "$extra" -J "$rdir" -F "$target/resources.ap_"
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=code.name.monkey.retromusic
PROPS
# Copied afresh on every build, so that no AAR of an earlier dependency version lingers.
rm -rf "$target/aars"
