-- Database javatest, read by HelloPostgreSQL.
CREATE TABLE test (col1 text);
INSERT INTO test VALUES ('Hello, PostgreSQL!');
