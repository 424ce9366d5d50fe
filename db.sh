#!/bin/bash
# Starts PostgreSQL 15 as user postgres on 127.0.0.1:5432 with trust authentication, and
# (re)creates database edict (owner javaone) and database javatest from src/main/sql.
set -e
SQL="$(cd "$(dirname "$0")" && pwd)/src/main/sql"
BIN=/usr/lib/postgresql/15/bin
DATA=/var/lib/postgresql/e2j
[ -x $BIN/pg_ctl ] || { apt-get update && apt-get install -y postgresql; }
cd /
pg () { runuser -u postgres -- "$@"; }
[ -d $DATA ] || { install -d -o postgres $DATA; pg $BIN/initdb -A trust -U postgres -E UTF8 -D $DATA; }
pg $BIN/pg_ctl status -D $DATA >/dev/null ||
  pg $BIN/pg_ctl start -w -D $DATA -l $DATA/log -o "-h 127.0.0.1 -p 5432 -k /tmp"
psql () { pg $BIN/psql -q -v ON_ERROR_STOP=1 -h 127.0.0.1 "$@"; }
psql -U postgres -c "DROP DATABASE IF EXISTS edict WITH (FORCE)" \
  -c "DROP DATABASE IF EXISTS javatest WITH (FORCE)" -c "DROP ROLE IF EXISTS javaone" \
  -c "CREATE ROLE javaone LOGIN" -c "CREATE DATABASE edict OWNER javaone" \
  -c "CREATE DATABASE javatest"
psql -U javaone -d edict < "$SQL/edict.sql"
psql -U postgres -d javatest < "$SQL/javatest.sql"
