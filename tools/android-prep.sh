#!/usr/bin/env bash
# Prepares the Android side of the build: bash tools/android-prep.sh BASEDIR FRAMEWORK_JAR
# - lays the sources that build (src/main/java less build-pending.txt) into target/generated-sources/app;
# - jetifies the support-library AARs and unpacks every AAR's classes into target/classes;
# - compiles and links the resources of the AARs and of src/main/res with aapt2 into target/resources.apk,
#   ids pinned to the committed R.java files, R generated for packages without a committed R.java;
# - tells Robolectric where the manifest and the resources are.
set -euo pipefail
B="$1"; FRAMEWORK="$2"; T="$B/target"; TOOLS="$B/tools"
AARS="$T/aars"; AAR="$T/aar"; OUT_R="$T/generated-sources/r"; CLS="$T/classes"; APP="$T/generated-sources/app"

# Sources that build.
rm -rf "$APP"; mkdir -p "$APP"
(cd "$B/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^\s*#' "$B/build-pending.txt" | sed 's|^src/main/java/||' | sort -u > "$T/pending.txt" || true
comm -23 "$T/all-sources.txt" "$T/pending.txt" | while read -r f; do
  mkdir -p "$APP/$(dirname "$f")"; ln -s "$B/src/main/java/$f" "$APP/$f"
done

# AARs: jetify the support-library ones, unpack classes (with META-INF/*.kotlin_module) once.
mkdir -p "$AAR" "$CLS"
SUPPORT=()
for f in "$AARS"/com.afollestad.material-dialogs.*.aar "$AARS"/me.zhanghai.android.materialprogressbar.*.aar \
         "$AARS"/com.bignerdranch.android.expandablerecyclerview-*.aar "$AARS"/com.github.dmytrodanylyk.*.aar \
         "$AARS"/com.sothree.slidinguppanel.*.aar; do   # the five support-library AARs
  [ -f "$f" ] && [ ! -d "$AAR/$(basename "$f" .aar)" ] && SUPPORT+=("$f" "${f%.aar}.jetified.aar")
done
if [ ${#SUPPORT[@]} -gt 0 ]; then
  [ -s "$T/jetifier-cp.txt" ] || mvn -B -q -f "$TOOLS/jetifier/pom.xml" dependency:build-classpath -Dmdep.outputFile="$T/jetifier-cp.txt"
  java -cp "$(cat "$T/jetifier-cp.txt")" "$TOOLS/Jetify.java" "${SUPPORT[@]}"
  for ((i = 0; i < ${#SUPPORT[@]}; i += 2)); do mv "${SUPPORT[i+1]}" "${SUPPORT[i]}"; done
fi
for f in "$AARS"/*.aar; do
  d="$AAR/$(basename "$f" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d.tmp"
  unzip -q -o "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'assets/*' -d "$d.tmp" 2>/dev/null || true
  for j in "$d.tmp"/classes.jar "$d.tmp"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$CLS" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/*.version' || [ $? -eq 11 ]; fi
  done
  if [ -d "$d.tmp/res" ] && grep -rlq '<macro ' "$d.tmp/res"; then python3 "$TOOLS/expand-macros.py" "$d.tmp/res"; fi
  mv "$d.tmp" "$d"
done

# Resources.
FLAT="$T/flat"; mkdir -p "$FLAT"; R_ARGS=(); EXTRA=()
for d in "$AAR"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$FLAT/$n.zip" ] || aapt2 compile --dir "$d/res" -o "$FLAT/$n.zip"
    R_ARGS+=(-R "$FLAT/$n.zip")
  fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); [ -n "$p" ] && EXTRA+=("$p")
  fi
done
PUB="$T/public-res"; rm -rf "$PUB" "$FLAT/app.zip" "$FLAT/public.zip"
python3 "$TOOLS/public-xml.py" "$B/src/main/java" "$B/src/main/res" "$PUB"
mkdir -p "$T/app-res"; rm -rf "$T/app-res"/*; cp -r "$B/src/main/res"/. "$T/app-res"/
cp "$PUB/values/public.xml" "$T/app-res/values/public.xml"
aapt2 compile --dir "$T/app-res" -o "$FLAT/app.zip"; R_ARGS+=(-R "$FLAT/app.zip")
# R for the packages that have no committed R.java.
COMMITTED=$(cd "$B/src/main/java" && find . -name R.java | sed 's|^\./||; s|/R.java$||; s|/|.|g' | sort)
OWN=$(grep -rhoE 'import [a-z][A-Za-z0-9_.]*\.R$' "$B/src/main/java" "$B/stubs" 2>/dev/null | sed 's/^import //; s/\.R$//' | sort -u || true)
for p in $OWN; do echo "$COMMITTED" | grep -qx "$p" || EXTRA+=("$p"); done
MANIFEST_PKG=$(grep -o 'package="[^"]*"' "$B/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
rm -rf "$OUT_R"; mkdir -p "$OUT_R"
aapt2 link -o "$T/resources.apk" -I "$FRAMEWORK" --manifest "$B/src/main/AndroidManifest.xml" \
  --auto-add-overlay --no-version-vectors "${R_ARGS[@]}" $([ -d "$B/src/main/assets" ] && echo -A "$B/src/main/assets") \
  --java "$OUT_R" --extra-packages "$(printf '%s\n' "${EXTRA[@]}" | sort -u | grep -vx "$MANIFEST_PKG" | paste -sd:)" 2>&1 | grep -v "Unknown chunk type" || true
[ -f "$T/resources.apk" ]
for p in $COMMITTED; do rm -f "$OUT_R/${p//.//}/R.java"; done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=$MANIFEST_PKG
PROPS
