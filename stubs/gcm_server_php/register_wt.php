<?php
// Stand-in for the registration server (CommonUtilities.SERVER_URL): php -S 127.0.0.1:PORT -t stubs
if (!isset($_POST['token'], $_POST['id'])) {
    http_response_code(400);
    exit('token and id are required');
}
$line = "$_POST[id] $_POST[token]";
file_put_contents(__DIR__ . '/registrations.txt', "$line\n", FILE_APPEND | LOCK_EX);
echo "registered $line";
