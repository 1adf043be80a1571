#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
#  1. unpacks the classes of the copied AARs and jars (target/deps) into target/classes,
#     and Robolectric's two AAR dependencies into target/test-classes;
#  2. lays out target/src-main: every file of src/main/java not named in build/excluded-sources.txt;
#  3. runs Debian's aapt v1 on the manifest and res/ (with the AARs' res, mended for aapt v1),
#     writes the R class of every R package the code imports and the resources APK for Robolectric.
set -euo pipefail
shopt -s nullglob
cd "$(dirname "$0")/.."
root=$PWD
t=${1:-$root/target}
excluded=${EXCLUDED_SOURCES:-$root/build/excluded-sources.txt}
packages="com.albebex.wireless.boostone com.albebex.wireless.app_infinite com.albebex.wireless.app_boostone com.albebex.wireless.boostone.presentation com.dradalin.chatsdk"

# 1. library classes (unzip exits 11 when an excluded pattern matches nothing)
uz() { unzip -qo "$@" || [ $? = 11 ]; }
if [ "$(ls "$t/deps" 2>/dev/null)" != "$(cat "$t/deps.done" 2>/dev/null)" ]; then
  rm -f "$t/aars.mended"
  mkdir -p "$t/classes" "$t/test-classes" "$t/aars"
  for f in "$t"/deps/*.aar; do
    n=$(basename "$f" .aar)
    mkdir -p "$t/aars/$n"
    uz "$f" -d "$t/aars/$n" -x 'jni/*'
    dest=$t/classes
    case "$n" in monitor-*|espresso-idling-resource-*) dest=$t/test-classes ;; esac
    [ -f "$t/aars/$n/classes.jar" ] && uz "$t/aars/$n/classes.jar" -d "$dest" -x 'META-INF/versions/*' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
    for j in "$t/aars/$n"/libs/*.jar; do uz "$j" -d "$dest" -x 'META-INF/versions/*' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'; done
  done
  for f in "$t"/deps/*.jar; do
    uz "$f" -d "$t/classes" -x 'META-INF/versions/*' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
  done
  find "$t/classes" -name module-info.class -delete
  rm -rf "$t/classes/META-INF/versions"
  ls "$t/deps" > "$t/deps.done"
fi

# 2. the sources in the build
rm -rf "$t/src-main"
mkdir -p "$t/src-main"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$t/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$excluded" | sort -u > "$t/excluded.txt" || true
comm -23 "$t/all-sources.txt" "$t/excluded.txt" > "$t/built-sources.txt"
tar -C src/main/java -cf - -T "$t/built-sources.txt" | tar -C "$t/src-main" -xf -

# 3. resources
if [ ! -f "$t/aars.mended" ]; then
  for d in "$t"/aars/*/res; do
    rm -rf "$d"/*-v3[0-9]* "$d"/*-v4[0-9]*
    python3 build/mend-res.py "$d"
  done
  mkdir -p "$t/lstar/res/values"
  cat > "$t/lstar/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
  cat > "$t/lstar/res/values/attrs.xml" <<'EOF'
<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>
EOF
  aapt package -f -x -M "$t/lstar/AndroidManifest.xml" -S "$t/lstar/res" -I /usr/share/android-framework-res/framework-res.apk -F "$t/lstar.apk" >/dev/null 2>&1
  touch "$t/aars.mended"
fi
resdirs=(-S src/main/res)
for d in "$t"/aars/*/res; do [ -d "$d" ] && resdirs+=(-S "$d"); done
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r" "$t/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$t/lstar.apk" \
  --extra-packages "$(echo "${packages#* }" | tr ' ' ':')" \
  --output-text-symbols "$t/aapt" -J "$t/generated-sources/r" -F "$t/resources.ap_" 2>&1 \
  | grep -v 'entry count\|^\s*$' || true
test -f "$t/resources.ap_"
python3 build/library-r.py "$t"

mkdir -p "$t/test-classes/com/android/tools" "$t/assets"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.albebex.wireless.boostone
EOF
