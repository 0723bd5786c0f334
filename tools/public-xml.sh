#!/bin/sh
# Writes a public.xml (argument 1) that pins every resource in res/ to the id the committed R.java
# gives it, so that R.java stays the R class. Fails when res/ holds a name that R.java lacks.
out=$1
r=src/main/java/com/zenrarel/ChristmasSlotsM/R.java
mkdir -p "$(dirname "$out")"
{
	for f in res/*/*; do
		d=${f#res/}; t=${d%%/*}; t=${t%%-*}; n=${d#*/}; n=${n%%.*}
		[ "$t" = values ] || echo "$t $n"
	done
	cat res/values*/*.xml 2>/dev/null | sed -n \
		-e 's/.*<\(string\|color\|dimen\|style\|bool\|integer\) [^>]*name="\([^"]*\)".*/\1 \2/p' \
		-e 's/.*<\(string-array\|integer-array\|array\) [^>]*name="\([^"]*\)".*/array \2/p'
	grep -rhoE '@\+id/[A-Za-z0-9_]+' res | sed 's|@+id/|id |'
} | sort -u | awk -v r="$r" '
	BEGIN {
		while ((getline line < r) > 0) {
			if (match(line, /class [a-z]+ /)) type = substr(line, RSTART + 6, RLENGTH - 7)
			else if (match(line, /int [A-Za-z0-9_]+=0x[0-9a-f]+/)) {
				split(substr(line, RSTART + 4, RLENGTH - 4), kv, "=")
				id[type " " kv[1]] = kv[2]
			}
		}
		print "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
		print "<resources>"
	}
	{
		if (!($0 in id)) { print "R.java has no " $0 > "/dev/stderr"; bad = 1; next }
		if ($1 == "id") print "  <item type=\"id\" name=\"" $2 "\"/>"
		print "  <public type=\"" $1 "\" name=\"" $2 "\" id=\"" id[$0] "\"/>"
	}
	END { print "</resources>"; exit bad }' > "$out"
