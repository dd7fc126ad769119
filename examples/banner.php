<?php
class Banner {
    const SIZE = 3;
    public static $shown = 0;
    public $title = '';

    public function render() {
    }
}
