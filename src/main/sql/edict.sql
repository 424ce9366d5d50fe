-- Database edict, as EJDictionaryBean's query joins it: english.kanji = japanese.kanji.
SET client_encoding = 'UTF8';
CREATE TABLE english (english text, kanji text);
CREATE TABLE japanese (kanji text, kana text);
INSERT INTO english VALUES
  ('car', '車'), ('car', '自動車'), ('book', '本'), ('water', '水');
INSERT INTO japanese VALUES
  ('車', 'くるま'), ('自動車', 'じどうしゃ'), ('本', 'ほん'), ('水', 'みず');
