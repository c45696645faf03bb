#!/usr/bin/env bash
# Android packaging step of the Maven build, run in generate-sources with the build folder as $1.
# maven-dependency-plugin copies the AARs to $1/aar; this unpacks each and puts its classes.jar on
# the class path (unzipped into classes/, androidx.test's monitor into test-classes/), merges their
# res with src/main/res through Debian's aapt, writes R for the app and for every library package
# that ships an R.txt, and packs manifest, res and assets into resources.ap_ for Robolectric.
set -euo pipefail
out=$1
base=$(cd "$(dirname "$0")/.." && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res=(-S "$base/src/main/res")
pkgs=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$out/aar/$name/
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  dest=$out/classes
  [ "$name" = monitor ] && dest=$out/test-classes
  for jar in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$d"res ]; then
    # aapt 1 knows only <item type="id"/>; lifecycle and savedstate use the newer <id/> tag.
    find "$d"res -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d"res)
  fi
  if [ -s "$d"R.txt ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -n 1)
    # androidx.lifecycle.viewmodel.savedstate.R is one of the app's sources.
    [ "$pkg" != androidx.lifecycle.viewmodel.savedstate ] && pkgs+=("$pkg")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  "${res[@]}" "${assets[@]}" -J "$out/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
