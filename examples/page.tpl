<h1>{$title|escape}</h1>
<p>{Shop\Cart::add(1)} {Shop\Cart::add(2)|escape} {Shop\Cart::create()}</p>
<p>{Banner::SIZE} {Banner::size} {Banner::$shown}</p>
{Banner::re<caret>nder()}
