<?php
namespace Shop;

interface Priced {
    function price();
}

class Cart {
    const TAX = 0.2;
    public static $count = 0;
    public $items = [];

    public function add($qty) {
        static $calls = 0;
    }

    public static function create() {
    }
}

class Basket {
}
