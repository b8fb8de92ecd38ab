#!/usr/bin/env bash
# Android part of the Maven build (run by maven-antrun in generate-sources):
# unpacks the AARs, stages the sources named in compile-includes.txt, compiles and links the
# resources with Debian's aapt2 (R classes for the app and every library package), and writes
# Robolectric's test_config.properties.
set -euo pipefail
FRAMEWORK="${1:-/usr/share/android-framework-res/framework-res.apk}"
ROOT="$(pwd)"
T="${2:-$ROOT/target}"
EXTRA="${3:-none}"
for need in aapt2 "$FRAMEWORK"; do
  if ! command -v "$need" >/dev/null 2>&1 && [ ! -f "$need" ]; then
    echo "missing $need: apt-get update && apt-get install -y aapt android-framework-res" >&2; exit 1
  fi
done

unzip_to() { # zip dir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# 1. AARs: unzip, classes into the class paths
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  mkdir -p "$dest"
  for dir in "$T"/aars/$scope/*/; do
    [ -d "$dir" ] || continue
    aar=$(ls "$dir"*.aar 2>/dev/null | head -1) || true
    [ -n "$aar" ] || continue
    rm -rf "$dir/x"; unzip_to "$aar" "$dir/x"
    [ -f "$dir/x/classes.jar" ] && unzip_to "$dir/x/classes.jar" "$dest"
    for j in "$dir"/x/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$dest"; done
  done
done
# SmartRefreshLayout 2.1.0 is published with android.support references: point them at AndroidX
java -cp "$(ls "$T"/tools/*.jar | paste -sd:)" build/Jetify.java "$T/classes/com/scwang"

# 2. stage the sources named in compile-includes.txt (and in an extra includes file, if given)
rm -rf "$T/staged-src" "$T/staged-test"; mkdir -p "$T/staged-src" "$T/staged-test"
lists=(compile-includes.txt); [ "$EXTRA" != none ] && [ -f "$EXTRA" ] && lists+=("$EXTRA")
shopt -s globstar nullglob
while IFS= read -r pat || [ -n "$pat" ]; do
  pat="${pat%%#*}"; pat="$(echo "$pat" | xargs)"; [ -n "$pat" ] || continue
  for f in $pat; do
    [ -f "$f" ] || continue
    case "$f" in *.java|*.kt) ;; *) continue ;; esac
    out="$T/staged-src"; case "$f" in src/test/*) out="$T/staged-test" ;; esac
    rel="${f#src/main/java/}"; rel="${rel#src/test/java/}"; rel="${rel#stubs/}"
    mkdir -p "$out/$(dirname "$rel")"; cp "$f" "$out/$rel"
  done
done < <(cat "${lists[@]}")
shopt -u globstar nullglob

# 3. resources
RES="$T/res-build"; rm -rf "$RES"; mkdir -p "$RES/flat"
pkgs=()
links=()
i=0
for dir in "$T"/aars/main/*/; do
  x="$dir/x"; [ -d "$x" ] || continue
  if [ -s "$x/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  [ -d "$x/res" ] || continue
  # fit to the API-29 framework-res and Debian's aapt2
  rm -rf "$x"/res/*-v3?
  { grep -rl "android:lStar" "$x/res" 2>/dev/null || true; } | xargs -r sed -i 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g; s/android:lStar/android_lStar/g'
  if grep -rlq '<macro ' "$x/res" 2>/dev/null; then
    perl -0777 -ne 'while(/<macro name="([^"]+)">([^<]*)<\/macro>/g){print "$1\t$2\n"}' $(grep -rl '<macro ' "$x/res") > "$x/macros.tsv"
    grep -rl '<macro ' "$x/res" | xargs perl -0777 -pi -e 's/\s*<macro name="[^"]+">[^<]*<\/macro>//g'
    { grep -rl '@macro/' "$x/res" || true; } | xargs -r perl -pi -e 'BEGIN{open F,"<","'"$x"'/macros.tsv";while(<F>){chomp;($k,$v)=split/\t/;$m{$k}=$v}} s/\@macro\/([A-Za-z0-9_]+)/$m{$1}/g'
  fi
  i=$((i+1))
  aapt2 compile --dir "$x/res" -o "$RES/flat/lib$i.zip"
  links+=(-R "$RES/flat/lib$i.zip")
done
aapt2 compile --dir src/main/res -o "$RES/flat/app.zip"
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" $(cat build/extra-r-packages.txt 2>/dev/null | sed 's/#.*//') | sort -u | grep -v '^com.rockingzoo$' | paste -sd: -)
aapt2 link -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${links[@]}" -R "$RES/flat/app.zip" \
  --java "$T/staged-src" --extra-packages "$extra" \
  --min-sdk-version 21 --target-sdk-version 34 --no-version-vectors \
  $( [ -f build/stable-ids.txt ] && echo --stable-ids build/stable-ids.txt ) \
  "${ASSETS[@]}" -o "$T/app-resources.ap_"

# 4. Robolectric's configuration
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/app-resources.ap_
android_custom_package=com.rockingzoo
EOF
