#!/bin/bash
# Run by the build: unpacks each AAR and puts its classes on the class path (target/classes), then has
# Debian's aapt make R for the app and each AAR's package (target/r) and the resource package that
# Robolectric loads (target/app.apk).
set -e
mkdir -p target/classes target/r
res=() packages=()
for file in target/aar/*.aar; do
  aar=${file%.aar}
  unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d target/classes
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")")
  [ -d "$aar/res" ] || continue
  res+=(-S "$aar/res")
  # Debian's aapt refuses <id name="…"/> in values; it takes the same id as an item.
  find "$aar/res" -path '*/values/*.xml' -exec sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/g' {} +
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/r -F target/app.apk
