#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AARs (classes onto the class path, res for aapt),
# and links the app's and the libraries' resources with Debian's aapt into R classes and the resource
# package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/aar $T/generated-sources/r $T/r-lib

# 1. AARs: classes.jar (and libs/*.jar) into the class path, res/ rewritten for aapt 10.
packages=()
res_dirs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    dest=$T/classes
    case "$name" in monitor-*) dest=$T/test-classes ;; esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF'
    done
    if [ -d "$dir/res" ]; then
      # <id name="x"/> in values -> <item type="id" name="x"/>
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      # a format on an android: attr declaration is dropped
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      # forward @id/x -> @+id/x outside values
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  case "$name" in monitor-*) continue ;; esac
  if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages+=("$pkg")
    case "$name" in
      material-*) res_dirs=("$dir/res" "${res_dirs[@]}") ;;
      core-1*) core_res="$dir/res" ;;
      *) res_dirs+=("$dir/res") ;;
    esac
  fi
done
[ -n "${core_res:-}" ] && res_dirs+=("$core_res")

# 2. aapt: R classes for the app and every library package, and the resource package.
s_args=(-S src/main/res)
for d in "${res_dirs[@]}"; do s_args+=(-S "$d"); done
rm -rf $T/r-gen; mkdir -p $T/r-gen
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${s_args[@]}" -A src/main/assets \
  -I $FRAMEWORK --extra-packages "$extra" -J $T/r-gen -F $T/resources.ap_

# The app's R goes to the compilers; the libraries' R classes are compiled here once per change of ids.
mkdir -p $T/generated-sources/r/com/torberix/qib
cp $T/r-gen/com/torberix/qib/R.java $T/generated-sources/r/com/torberix/qib/R.java
rm -f $T/r-gen/com/torberix/qib/R.java
stamp=$(md5sum $T/generated-sources/r/com/torberix/qib/R.java | cut -d' ' -f1)
if [ "$(cat $T/r-lib/.stamp 2>/dev/null)" != "$stamp" ]; then
  rm -rf $T/r-lib; mkdir -p $T/r-lib
  find $T/r-gen -name R.java > $T/r-lib/sources.txt
  javac -nowarn -encoding UTF-8 --release 17 -d $T/r-lib @$T/r-lib/sources.txt
  echo "$stamp" > $T/r-lib/.stamp
fi
cp -r $T/r-lib/. $T/classes/
rm -f $T/classes/.stamp $T/classes/sources.txt

# 3. Robolectric's test config: the manifest, the linked resources and the app's package.
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.torberix.qib
EOF

