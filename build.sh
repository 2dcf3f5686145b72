set -e
npm ci
mvn -q "$@" dependency:copy-dependencies -DoutputDirectory=target/dep
C=node_modules/@capacitor/android/capacitor/src/main; rm -rf target/gen; mkdir target/gen; cp -r src/main/java/. $C/java/. target/gen
for a in target/dep/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d target/classes
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && S="$S -S $d/res"
done
sed -i 's/<id /<item type="id" /' target/dep/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S -I target/dep/android-all-*.jar \
  -J target/gen --custom-package com.getcapacitor.android --extra-packages ${P#:} -A src/main/assets -A $C/assets -F target/app.ap_
mvn "$@" test
